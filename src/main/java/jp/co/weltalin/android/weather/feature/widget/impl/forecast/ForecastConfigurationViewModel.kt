package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Area

/** The forecast widget's configuration: its area, background colour and opacity, saved to the widget's state. */
class ForecastConfigurationViewModel(
    application: Application,
    internal val areaRepository: AreaRepository,
) : AndroidViewModel(application) {

    data class ForecastUiState(val area: Area, val color: WidgetColor, val alpha: Float)

    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
        private set

    internal val glanceId: GlanceId get() = GlanceAppWidgetManager(getApplication()).getGlanceIdBy(appWidgetId)

    /** The areas to choose from. */
    internal val areaSource get() = areaRepository

    /** No area chosen yet (Area.EMPTY) until the widget's saved state is read. */
    val uiState = MutableStateFlow(ForecastUiState(Area.EMPTY, WidgetColor.BLACK, 1f))

    /** Whether the widget has no saved area yet; then it is saved even unchanged. */
    var isNew: Boolean = true
    var savedState: ForecastUiState? = null

    fun setAppWidgetId(id: Int) {
        if (appWidgetId == id) return
        appWidgetId = id
        viewModelScope.launch { restoreAppWidgetState() }
    }

    fun isChanged(state: ForecastUiState): Boolean = isNew || state != savedState

    /** A widget with no area saved, or whose area is no longer registered, starts on the first registered area. */
    internal suspend fun checkAndResetArea() {
        val area = uiState.value.area
        if (area.isEmpty || (!area.isCurrent && areaRepository.areas.first().none { it.id == area.id })) {
            areaRepository.areas.first().firstOrNull()?.let { first -> uiState.update { it.copy(area = first) } }
        }
    }

    fun updateArea(area: Area) {
        viewModelScope.launch { updateAreaState(area) }
    }

    fun updateColor(color: WidgetColor) = uiState.update { it.copy(color = color) }

    fun updateAlpha(alpha: Float) = uiState.update { it.copy(alpha = alpha) }

    fun saveAndApply(onDone: () -> Unit) {
        viewModelScope.launch { saveAndApplyState(onDone) }
    }
}
