package domain

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode

/** The main screen's state kept across launches: badge times are by id, in epoch millis. */
data class DetailUiState(
    val longForecastMode: LongForecastMode,
    val launchRadarByBadgeTimes: Map<String, Long>,
    val launchRadarByLightningBadgeTimes: Map<String, Long>,
    val appealedTyphoonNumber: Int,
)
