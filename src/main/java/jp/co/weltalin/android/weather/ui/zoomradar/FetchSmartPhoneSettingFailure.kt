/*
 * Handles a failed smartphone-setting fetch by logging the error and nothing more.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import logging.ErrorLogger

object FetchSmartPhoneSettingFailure : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorLogger.log(throwable)
    }
}
