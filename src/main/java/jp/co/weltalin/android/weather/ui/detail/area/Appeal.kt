package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.AppealType

/** The radar appeal of a page's footer: its [type] and balloon [text]. */
data class Appeal(val type: AppealType, val text: String) {
    companion object {
        val NONE = Appeal(AppealType.NONE, "")
    }
}
