package jp.co.weltalin.android.weather.ui.zoomradar

import log.AppLog

/**
 * Only logs the error and leaves the smart phone setting unchanged.
 */
object FetchSmartPhoneSettingFailure : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        AppLog.error(throwable)
    }
}
