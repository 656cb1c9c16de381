/*
 * Builds the list of widgets currently placed on the home screen, for the widget settings screen.
 * For each widget type it asks AppWidgetManager for the ids on that type's provider component. It
 * then pairs each id with its stored WidgetParam and the area that setting points to. An entry
 * with both found shows the area name. Otherwise it falls back to a builder with no design and an
 * empty area id, labelled with the type's generic name.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.lifecycle.AndroidViewModel
import jp.co.weltalin.android.weather.app.widget.WidgetUtils
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.widget.WidgetParamBuilder
import repository.MyAreaRepository
import repository.WidgetParamRepository
import unnamed.Area

class WidgetFragmentViewModel(
    application: Application,
    private val myAreaRepository: MyAreaRepository,
    private val widgetParamRepository: WidgetParamRepository,
) : AndroidViewModel(application) {
    /**
     * Resolved on the first call to makePlacedWidgetList, not when the view model is built.
     */
    private val widgetManager = lazy {
        AppWidgetManager.getInstance(getApplication())
    }

    data class NewWidgetEntry(
        val type: WidgetParam.Type,
        val image: Int,
        val name: Int,
        val variation: Int,
    )

    /**
     * Order follows WidgetParam.Type.entries, then the manager's id order; for example, two 1-day
     * widgets and one radar widget yield three entries, 1-day first.
     */
    suspend fun makePlacedWidgetList(): List<PlacedWidgetEntry> {
        val application = getApplication<Application>()

        return WidgetParam.Type.entries.flatMap { type ->
            val componentName = WidgetUtils.getComponentName(application, type)
            // A null id array is treated as no placed widgets of this type.
            val ids = widgetManager.value.getAppWidgetIds(componentName) ?: intArrayOf()
            ids.map { id ->
                val widgetParam = widgetParamRepository.get(id)
                val badgeRecord = widgetParam?.run {
                    // The stored id "current" maps to the current-location area instead of a saved
                    // area; any other id is looked up, and a missing area gives null.
                    if (areaId == "current") Area.CURRENT_LOCATION else myAreaRepository.get(areaId)
                }

                // A stored setting whose saved area is gone also takes the fallback branch.
                if (widgetParam != null && badgeRecord != null) {
                    PlacedWidgetEntry(
                        paramBuilder = WidgetParamBuilder(
                            id = widgetParam.id,
                            type = widgetParam.type,
                            design = widgetParam.design,
                            areaId = widgetParam.areaId,
                        ),
                        areaName = if (badgeRecord.isCurrent) {
                            // Current-location areas show the localised label instead of their
                            // stored name.
                            application.getString(R.string.current_area)
                        } else {
                            badgeRecord.name
                        },
                    )
                } else {
                    // No stored setting or area: show the widget type's name instead
                    PlacedWidgetEntry(
                        paramBuilder = WidgetParamBuilder(
                            id = id,
                            type = type,
                            design = null,
                            areaId = "",
                        ),
                        areaName = application.getString(
                            when (type) {
                                // This when has no else branch, so adding a Type entry requires a
                                // label here.
                                WidgetParam.Type.FORECAST_1DAY -> R.string.widget_name_1day
                                WidgetParam.Type.FORECAST_2DAYS -> R.string.widget_name_2days
                                WidgetParam.Type.FORECAST_4DAYS -> R.string.widget_name_4days
                                WidgetParam.Type.TEMPERATURE_GRAPH -> R.string.widget_name_temperature_graph
                                WidgetParam.Type.RAIN_RADAR -> R.string.widget_name_rain_radar
                            },
                        ),
                    )
                }
            }
        }
    }

    /**
     * Pairs a builder prefilled from the stored setting, or the fallback values, with the text
     * shown for that widget.
     */
    data class PlacedWidgetEntry(
        val paramBuilder: WidgetParamBuilder,
        val areaName: String,
    )
}
