/*
 * Pushes each UiState into DayForecastAdapter and, when the state has no amedasObservation, resets
 * the shared LoadTimes start, lap and end values to zero.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.module.DayForecastAdapter
import metrics.LoadTimes

internal class DayForecastViewModelHandler(private val adapter: DayForecastAdapter) {
    suspend fun handle(value: OneAreaFragmentViewModel.UiState) {
        adapter.uiState = value

        val observation = value.amedasObservation
        if (observation == null) {
            LoadTimes.startTime = 0L
            LoadTimes.lapTime = 0L
            LoadTimes.endTime = 0L
        }
    }
}
