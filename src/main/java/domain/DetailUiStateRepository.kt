package domain

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode

/** State of the main screen kept across launches. */
interface DetailUiStateRepository {
    suspend fun onLaunchDetail(currentTime: Long)
    suspend fun updateLongForecastMode(longForecastMode: LongForecastMode)
}
