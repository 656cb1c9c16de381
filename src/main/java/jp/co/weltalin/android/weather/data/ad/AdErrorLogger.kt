package jp.co.weltalin.android.weather.data.ad

import android.content.Context
import android.util.Log

/** The log of failed ad requests, keyed by ad unit: how many failed, and the last reason. */
class AdErrorLogger(private val context: Context) {
    private val failures = HashMap<String, Int>()

    @Synchronized
    fun handleError(adUnitId: String, message: String) {
        val count = (failures[adUnitId] ?: 0) + 1
        failures[adUnitId] = count
        Log.w("AdErrorLogger", "${context.packageName}: ad unit $adUnitId failed ($count): $message")
    }
}
