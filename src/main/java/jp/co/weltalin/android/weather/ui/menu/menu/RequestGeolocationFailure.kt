package jp.co.weltalin.android.weather.ui.menu.menu

import logging.ErrorLogger

/**
 * Geolocation cannot fetched, because error occurred.
 */
object RequestGeolocationFailure: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only logs the error. No state is changed on failure.
        ErrorLogger.log(e)
    }
}
