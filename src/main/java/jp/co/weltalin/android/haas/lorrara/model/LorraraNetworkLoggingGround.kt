/*
 * Plain enum; ordinal order is declaration order, with NONE at zero.
 */
package jp.co.weltalin.android.haas.lorrara.model

enum class LorraraNetworkLoggingGround {
    NONE,
    FOREGROUND,
    BACKGROUND
}
