package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

/** What the radar screen's sheets ask of its view model. */
sealed interface RadarIntent {
    /** Opens the main screen for [address]. */
    data class StartDetail(val address: GeocodeResult) : RadarIntent
}
