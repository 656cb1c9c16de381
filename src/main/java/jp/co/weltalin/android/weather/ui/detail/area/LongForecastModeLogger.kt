/*
 * Sends one s_form event through the fragment's event logger for each long-forecast mode it
 * collects.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode

// Collector used by OneAreaFragment.setUpLongForecastAdapter
internal suspend fun LongForecastModeLogger(mode: LongForecastMode, fragment: OneAreaFragment) {
    // HORIZONTAL is sent as "2" and every other mode as "1".
    fragment.logger.eventLogger.send("s_form", if (mode == LongForecastMode.HORIZONTAL) "2" else "1")
}
