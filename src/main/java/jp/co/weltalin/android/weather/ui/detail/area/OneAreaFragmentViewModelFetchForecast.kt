/*
 * Loads the area forecast, trims past entries, emits a ForecastUiState, updates QuickTool and the
 * widgets, then reports that loading is done. On failure, it emits a state with the current time,
 * a false change flag and a null forecast, and sets detailLoaded instead of calling onDataLoaded.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import android.app.Application
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.app.notification.QuickTool
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import forecastdomain.Forecast
import kotlinx.coroutines.launch

internal suspend fun OneAreaFragmentViewModel.fetchForecast() {
    val res = forecastRepository.forecast(areaId)
    res.fold(
        onSuccess = {
            val now = System.currentTimeMillis()
            val today = TimeUtils.truncateToDay(now)
            // Drop past entries unless the first day is already today
            val forecastData = if (it.day.firstOrNull()?.date == today) {
                it
            } else {
                // Each list is filtered separately against the start of today. Entries stamped
                // exactly at midnight today are kept because the test is >=.
                Forecast(
                    hour = it.hour.filter { hour -> hour.time >= today },
                    hour3 = it.hour3.filter { hour -> hour.time >= today },
                    day = it.day.filter { day -> day.date >= today }
                )
            }

            var isChanged = false
            val firstDay = forecastData.day.firstOrNull()
            if (firstDay != null && TimeUtils.isWithin(now, 0L, firstDay.endTime)) {
                // The flag stays false when the trimmed day list is empty or when
                // TimeUtils.isWithin(now, 0, firstDay.endTime) does not hold.
                isChanged = true
            }

            forecastFlow.tryEmit(OneAreaFragmentViewModel.ForecastUiState(today, isChanged, forecastData))
            QuickTool.updateOnForecastUpdate(getApplication<Application>(), area.id, area.name, forecastData)
            viewModelScope.launch {
                // This is launched in viewModelScope, so the widget update runs in its own
                // coroutine and onDataLoaded does not wait for it.
                onFetchForecastSuccess()
            }
            onDataLoaded()
        },
        onFailure = {
            forecastFlow.tryEmit(OneAreaFragmentViewModel.ForecastUiState(TimeUtils.now(), false, null))
            detailLoaded.value = Unit
        }
    )
    // This runs after both branches, so the fetching flag is cleared on success and on failure
    // alike.
    isFetching.set(false)
}
