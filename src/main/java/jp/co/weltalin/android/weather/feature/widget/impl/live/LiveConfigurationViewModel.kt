package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Area

/** What the live widget's configuration page changes. */
internal sealed class AreaSelectAction {
    data class SelectArea(val area: Area) : AreaSelectAction()
    data class SetBackgroundColor(val color: WidgetColor) : AreaSelectAction()
    data class SetBackgroundAlpha(val alpha: Float) : AreaSelectAction()
    data class SelectMainItem(val item: LiveItem) : AreaSelectAction()
}

/** The live widget's configuration: its area, main item, background colour and opacity, saved to the widget's state. */
internal class LiveConfigurationViewModel(
    application: Application,
    internal val areaRepository: AreaRepository,
) : AndroidViewModel(application) {

    data class LiveConfigurationUiState(val area: Area, val backgroundColor: WidgetColor, val backgroundAlpha: Float, val mainItem: LiveItem)

    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
        private set

    val glanceId: GlanceId get() = GlanceAppWidgetManager(getApplication()).getGlanceIdBy(appWidgetId)

    /** The areas to choose from. */
    val areaState get() = areaRepository

    /** No area chosen yet (Area.EMPTY) until the widget's saved state is read. */
    val uiState = MutableStateFlow(LiveConfigurationUiState(Area.EMPTY, WidgetColor.BLACK, 1f, LiveItem.TEMPERATURE))

    var isAreaUnset: Boolean = true
    var lastSavedState: LiveConfigurationUiState? = null

    /** Whether saving is needed: no area saved yet, or settings that differ from the saved ones. */
    val isEdited: Flow<Boolean> = flow { uiState.collect(NeedToSaveCollector(this, this@LiveConfigurationViewModel)) }

    fun setAppWidgetId(id: Int) {
        if (appWidgetId == id) return
        appWidgetId = id
        viewModelScope.launch { setAppWidgetIdCoroutine() }
    }

    /** A widget with no area saved, or whose area is no longer registered, starts on the first registered area. */
    suspend fun checkAndResetArea() {
        val area = uiState.value.area
        if (area.isEmpty || (!area.isCurrent && areaRepository.areas.first().none { it.id == area.id })) {
            areaRepository.areas.first().firstOrNull()?.let { first -> uiState.update { it.copy(area = first) } }
        }
    }

    fun dispatchAction(action: AreaSelectAction) {
        when (action) {
            is AreaSelectAction.SelectArea -> viewModelScope.launch { updateAreaState(action.area) }
            is AreaSelectAction.SetBackgroundColor -> uiState.update { it.copy(backgroundColor = action.color) }
            is AreaSelectAction.SetBackgroundAlpha -> uiState.update { it.copy(backgroundAlpha = action.alpha) }
            is AreaSelectAction.SelectMainItem -> uiState.update { it.copy(mainItem = action.item) }
        }
    }

    fun saveAndApply(onDone: () -> Unit) {
        viewModelScope.launch { saveAndApplyCoroutine(onDone) }
    }
}
