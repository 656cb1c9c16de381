package jp.co.weltalin.android.weather.domain.entity

import java.io.Serializable

/**
 * The version-check entry that applies to this app and OS version now: the start-up force-update
 * dialog's text and buttons, how many times it may show ([maxCount], -1: always) and how many days
 * apart ([days], 0 or less: every start). [NONE] when no entry applies.
 */
data class VersionCheck(
    val id: String,
    val maxCount: Int,
    val days: Int,
    val cancelable: Boolean,
    val title: String,
    val message: String,
    val buttons: List<Button>,
) : Serializable {
    /** [action]: the https page to open, "store" for the app's store page, "" to close only. */
    data class Button(val title: String, val action: String) : Serializable

    companion object {
        val NONE = VersionCheck("", 0, 0, true, "", "", emptyList())
    }
}
