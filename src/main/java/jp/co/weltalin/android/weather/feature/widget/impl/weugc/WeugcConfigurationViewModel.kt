package jp.co.weltalin.android.weather.feature.widget.impl.weugc

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import unnamed.Area
import unnamed.WeugcWidgetState

/** The WeUGC widget's configuration: its area and colours, saved to the widget's state. */
class WeugcConfigurationViewModel(
    application: Application,
    internal val areaRepository: AreaRepository,
) : AndroidViewModel(application) {

    data class WeugcUiState(val area: Area, val theme: WeugcTheme)

    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    private val glanceId: GlanceId get() = GlanceAppWidgetManager(getApplication()).getGlanceIdBy(appWidgetId)

    /** No area chosen yet (Area.EMPTY) until the widget's saved state is read. */
    val uiState = MutableStateFlow(WeugcUiState(Area.EMPTY, WeugcTheme.SYSTEM))

    /** The state saved to the widget; null for a widget not set up yet. */
    private var savedState: WeugcUiState? = null
        set(value) {
            field = value
            savedStateFlow.value = value
        }

    private val savedStateFlow = MutableStateFlow<WeugcUiState?>(null)

    /** Whether applying would change the widget. */
    val needToSave: Flow<Boolean> get() = combine(uiState, savedStateFlow) { ui, saved -> ui != saved }

    /** Reads the widget's saved state; a widget with none starts on the first registered area. */
    suspend fun loadSettings() {
        val saved = getApplication<Application>().loadWeugcState(glanceId)
        val area = areaRepository.findArea(saved.areaId()) ?: Area.EMPTY
        val state = WeugcUiState(area, saved.theme())
        if (saved.areaId().isNotEmpty()) savedState = state
        uiState.value = state
    }

    fun updateArea(area: Area) = uiState.update { it.copy(area = area) }

    fun updateTheme(theme: WeugcTheme) = uiState.update { it.copy(theme = theme) }

    /** Saves the state to the widget, draws it and asks for its reports; then [onSaved]. */
    suspend fun save(onSaved: () -> Unit) {
        val state = uiState.value
        val application = getApplication<Application>()
        application.updateWeugcState(glanceId) {
            this[weugcAreaIdKey] = state.area.id
            this[weugcAreaNameKey] = state.area.name
            this[weugcThemeKey] = state.theme.ordinal
            this[weugcLoadingKey] = true
        }
        WeugcWidgetState().update(application, glanceId)
        WeugcWorker.restart(application, appWidgetId)
        WidgetUpdateWorker.update(application, false)
        savedState = state
        onSaved()
    }
}
