package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Area

/** The radar widget's configuration: its area, map range and map style, saved to the widget's state. */
class RadarConfigurationViewModel(
    application: Application,
    internal val areaRepository: AreaRepository,
) : AndroidViewModel(application) {

    data class RadarUiState(val area: Area, val mapRange: MapRange, val mapStyle: MapStyle)

    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
        private set

    internal val glanceId: GlanceId get() = GlanceAppWidgetManager(getApplication()).getGlanceIdBy(appWidgetId)

    /** No area chosen yet (Area.EMPTY) until the widget's saved state is read. */
    val state = MutableStateFlow(RadarUiState(Area.EMPTY, MapRange.MIDDLE, MapStyle.LIGHT))

    var savedState: RadarUiState? = null
    var forceSave: Boolean = false

    /** The registered areas to choose from. */
    val activeAreaList: Flow<List<Area>> get() = areaRepository.areas

    /** Whether applying would change the widget. */
    val needToSave: Flow<Boolean> = flow { state.collect(NeedToSaveCollector(this, this@RadarConfigurationViewModel)) }

    fun setAppWidgetId(id: Int) {
        if (appWidgetId == id) return
        appWidgetId = id
        viewModelScope.launch { loadAppWidgetState() }
    }

    /** A widget whose area is no longer registered starts on the first registered area. */
    internal suspend fun checkAndResetArea() {
        val area = state.value.area
        if (area.isEmpty || (!area.isCurrent && areaRepository.areas.first().none { it.id == area.id })) {
            areaRepository.areas.first().firstOrNull()?.let { first -> state.update { it.copy(area = first) } }
        }
    }

    fun updateArea(area: Area) {
        viewModelScope.launch { updateAreaState(area) }
    }

    fun updateMapRange(range: MapRange) = updateMapRangeState(range)

    fun updateMapStyle(style: MapStyle) = updateMapStyleState(style)

    /** Saves the state to the widget; [onDone] is told whether it was saved. */
    fun saveAndApply(onDone: (Boolean) -> Unit) {
        viewModelScope.launch {
            runCatching { saveAndApplyState { } }.also { onDone(it.isSuccess) }
        }
    }
}
