/*
 * Backs the configuration screen of a graph widget. setAppWidgetId loads the widget's stored graph
 * settings into both a saved snapshot and the editable UI state. The update methods change only
 * the editable copy, and saveAndApply writes it back and refreshes the widget. Comparing the
 * snapshot with the editable state tells whether there is anything to save. setAppWidgetId must
 * run before saveAndApply, because saveAndApply reads the glance id that setAppWidgetId sets.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.app.Application
import androidx.glance.appwidget.AppWidgetId
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import jp.co.weltalin.android.weather.feature.widget.impl.common.AreaRepository
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.log.WidgetLogWorker
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType
import jp.co.weltalin.android.weather.feature.widget.manage.WidgetUpdateWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Area
import unnamed.WidgetUpdater2

internal class GraphConfigurationViewModel(
    application: Application,
    internal val areaRepository: AreaRepository,
) : AndroidViewModel(
    application = application,
) {
    /**
     * The raw widget id is kept for the worker input and the log call, while glanceId wraps the
     * same value for the Glance state calls.
     */
    private var appWidgetId: Int = 0
    private lateinit var glanceId: AppWidgetId

    private val _uiState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    /**
     * This snapshot of the loaded settings is set only in setAppWidgetId. UiState is a data class,
     * so the comparison is by value: changing the alpha from 0.5 to 0.8 and back to 0.5 makes the
     * two equal again.
     */
    private var state: UiState? = null
    private var needToSelect: Boolean = false

    // Saving is needed while no area has been chosen yet or when the settings differ from the stored ones.
    val needToSaveStream: Flow<Boolean>
        get() = _uiState.map { needToSelect || it != state }

    data class UiState(
        val area: Area,
        val backgroundColor: WidgetColor,
        val backgroundAlpha: Float,
    )

    fun setAppWidgetId(appWidgetId: Int) {
        this.appWidgetId = appWidgetId
        glanceId = AppWidgetId(appWidgetId)
        viewModelScope.launch {
            val state =
                loadGraphState(
                    getApplication<Application>(), glanceId = glanceId,
                )
            val area =
                areaRepository.findArea(state.areaId) ?: return@launch
            this@GraphConfigurationViewModel.state =
                UiState(
                    area = area,
                    backgroundColor = state.backgroundColor,
                    backgroundAlpha = state.backgroundAlpha,
                )
            // This is set before the UI state is published, so the first value mapped by
            // needToSaveStream already sees it.
            needToSelect = state.areaId.isEmpty()
            _uiState.value =
                UiState(
                    area = area,
                    backgroundColor = state.backgroundColor,
                    backgroundAlpha = state.backgroundAlpha,
                )
            checkAndResetArea()
        }
    }

    private suspend fun checkAndResetArea() {
    }

    fun updateArea(area: Area) {
        viewModelScope.launch {
            // The current-location lookup runs inside the update lambda, so a retried update may
            // look it up again.
            _uiState.update {
                // An unresolved area is replaced by the current location.
                val finalArea = when {
                    area.isCurrent -> areaRepository.areaFlow().first()
                    else -> area
                }
                it!!.copy(
                    area = finalArea,
                )
            }
        }
    }

    /**
     * The ?. calls keep a null state null, so these two setters do nothing until setAppWidgetId
     * has loaded a state.
     */
    fun updateBackgroundColor(color: WidgetColor) = _uiState.update { it?.copy(backgroundColor = color) }

    fun updateBackgroundAlpha(alpha: Float) = _uiState.update { it?.copy(backgroundAlpha = alpha) }

    fun saveAndApply(onDone: () -> Unit) {
        viewModelScope.launch {
            // The edited state is read once, so every key stored below comes from the same value.
            val state = _uiState.value!!

            val context = getApplication<Application>()
            updateGraphState(
                context, glanceId = glanceId,
            ) {
                this[areaIdKey] = state.area.id
                this[areaNameKey] = state.area.name
                this[jisCodeKey] = state.area.jisCode
                this[backgroundColorKey] = state.backgroundColor.value
                this[backgroundAlphaKey] = state.backgroundAlpha
            }

            // This runs only after updateGraphState has returned, so the new settings are already
            // stored when the update starts.
            WidgetUpdater2().update(context, glanceId)

            // The worker receives the widget id as a one-element int array under
            // KEY_APP_WIDGET_IDS.
            val inputData =
                Data.Builder()
                    .putIntArray(
                        "KEY_APP_WIDGET_IDS",
                        intArrayOf(appWidgetId),
                    )
                    .build()

            val workRequest =
                OneTimeWorkRequestBuilder<GraphWorker>()
                    .setInputData(inputData)
                    .addTag(
                        "GraphWorker",
                    )
                    .build()
            WorkManager.getInstance(context).enqueue(workRequest)

            WidgetUpdateWorker.update(context, false)

            WidgetLogWorker.log(context, WidgetType.GRAPH, appWidgetId)

            // The callback runs last, after the state is stored, the workers are queued and the
            // log call is made.
            onDone()
        }
    }
}
