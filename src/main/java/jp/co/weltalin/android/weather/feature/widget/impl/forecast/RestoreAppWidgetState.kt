/*
 * Reloads the widget's stored forecast settings into the view model as both the saved and the
 * displayed state.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.app.Application

internal suspend fun ForecastConfigurationViewModel.restoreAppWidgetState() {
    val widgetState = loadForecastState(getApplication<Application>(), glanceId)
    // Returns with every field unchanged when the stored id matches no area.
    val area = areaRepository.findArea(widgetState.areaId) ?: return
    val newState = ForecastConfigurationViewModel.ForecastUiState(
        area, widgetState.color, widgetState.alpha
    )
    isNew = widgetState.areaId.isEmpty()
    savedState = newState
    uiState.value = newState
    checkAndResetArea()
}
