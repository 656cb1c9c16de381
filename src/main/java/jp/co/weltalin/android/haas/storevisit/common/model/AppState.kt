/*
 * Foreground, background, or UNKNOWN when the process state could not be read.
 */
package jp.co.weltalin.android.haas.storevisit.common.model

enum class AppState {
    FOREGROUND,
    BACKGROUND,
    UNKNOWN,
}
