/*
 * Backs the widget configuration screen. It reads the widget id from saved state and builds an
 * editable WidgetParamBuilder, either from the stored param or, for a new widget, from its
 * provider class. On completion it saves the param, pushes it to the widget and ensures background
 * scheduling. configurationDone reads widgetConfiguration, so that field must be set first for
 * anything to be saved.
 */
package jp.co.weltalin.android.weather.ui.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.co.weltalin.android.weather.app.background.BackgroundProcess
import jp.co.weltalin.android.weather.app.widget.WidgetUpdater
import jp.co.weltalin.android.weather.app.widget.WidgetUtils
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import kotlinx.coroutines.launch
import repository.WidgetParamRepository

class WidgetConfigurationViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val paramRepository: WidgetParamRepository,
    private val widgetUpdater: WidgetUpdater
) : AndroidViewModel(application) {

    /**
     * Set on every exit from configurationDone, including when nothing is saved. Setting value
     * directly works because viewModelScope runs on the main dispatcher.
     */
    val doneEvent = MutableLiveData<Unit>()

    /**
     * Read once. A missing extra becomes INVALID_APPWIDGET_ID, which makes makeWidgetParamBuilder
     * return null.
     */
    val widgetIdFromIntent: Int by lazy {
        savedStateHandle.get<Int>(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
    }

    var widgetConfiguration: WidgetParamBuilder? = null

    /**
     * Returns null for an invalid id, a widget AppWidgetManager doesn't know, or a provider absent
     * from providerMap. A stored param takes precedence over the provider lookup.
     */
    suspend fun makeWidgetParamBuilder(): WidgetParamBuilder? {
        val widgetId = widgetIdFromIntent
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return null
        }
        val paramFromDb = paramRepository.get(widgetId)
        if (paramFromDb != null) {
            return paramFromDb.let {
                WidgetParamBuilder(
                    id = it.id,
                    type = it.type,
                    design = it.design,
                    areaId = it.areaId
                )
            }
        }

        val widgetInfo = AppWidgetManager.getInstance(getApplication())
            .getAppWidgetInfo(widgetId) ?: return null

        // No stored param yet: derive the widget type from the provider class of the widget
        val type = WidgetUtils.providerMap.value.entries
            .firstOrNull { it.value.name == widgetInfo.provider.className }
            ?.key
            ?: return null

        // A new widget starts with no design and an empty areaId, so configurationDone won't save
        // it until a design is chosen.
        return WidgetParamBuilder(
            id = widgetId,
            type = type,
            design = null,
            areaId = ""
        )
    }

    fun configurationDone() {
        viewModelScope.launch {
            val configuration = widgetConfiguration ?: run {
                doneEvent.value = Unit
                return@launch
            }
            // Without a chosen design there is no complete WidgetParam, so the screen finishes
            // without saving.
            val design = configuration.design ?: run {
                doneEvent.value = Unit
                return@launch
            }
            val param = WidgetParam(
                id = configuration.id,
                type = configuration.type,
                design = design,
                areaId = configuration.areaId
            )
            // The param is persisted, then sent to the widget, then scheduling is ensured.
            // doneEvent fires only after all three steps.
            paramRepository.save(param)
            widgetUpdater.updateParam(param)
            // The widget's hourly refresh registered if it isn't
            BackgroundProcess.ensureSchedule(getApplication(), false)
            doneEvent.value = Unit
        }
    }
}
