package geolocation

import android.content.Context
import android.widget.Toast
import jp.co.weltalin.android.weather.type1.R
import logging.ErrorLogger

/** Tells the user that the current location could not be found, and logs why. */
object GeolocationErrorHandler {
    fun handle(context: Context, throwable: Throwable) {
        Toast.makeText(context, context.getText(R.string.toast_error_occured), Toast.LENGTH_LONG).show()
        ErrorLogger.report(context, throwable)
    }
}
