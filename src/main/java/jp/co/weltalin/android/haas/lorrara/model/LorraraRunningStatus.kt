/*
 * Plain enum of seven states; ordinals follow declaration order from NOT_INITIALIZED.
 */
package jp.co.weltalin.android.haas.lorrara.model

enum class LorraraRunningStatus {
    NOT_INITIALIZED,
    INITIALIZED,
    STARTED,
    STARTED_ONE_TIME,
    STOPPED,
    SEND_FAILED,
    SENT
}
