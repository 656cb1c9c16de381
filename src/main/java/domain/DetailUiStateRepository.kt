package domain

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** State of the main screen kept across launches. */
interface DetailUiStateRepository {
    /** The last appealed typhoon's number as loaded at launch. */
    val latestValue: StateFlow<Int>
    val sharedState: SharedFlow<DetailUiState>
    suspend fun onLaunchDetail(currentTime: Long)
    fun updateLatestValue()
    suspend fun updateLongForecastMode(longForecastMode: LongForecastMode)
    suspend fun updateLaunchRadarByRainBadgeTime(id: String, time: Long)
    suspend fun updateLaunchRadarByLightningBadgeTime(id: String, time: Long)
    suspend fun updateAppealedTyphoonNumber(number: Int)
}
