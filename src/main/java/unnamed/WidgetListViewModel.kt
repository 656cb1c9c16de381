/*
 * Builds one status header for each home-screen widget currently placed, across all provider
 * types. Widget ids come from the app widget manager for each type's component, and each id's
 * stored config comes from the widget repository. Widgets with no config, or whose area cannot be
 * resolved, get a placeholder request and a size-specific empty-location label. All other widgets
 * get a request copied from their config, labelled with the area name or the current-location
 * string.
 */
package unnamed

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.lifecycle.AndroidViewModel

class WidgetListViewModel(
    application: Application,
    val statusSource: AreaListRepository,
    val refreshAction: OldWidgetRepositoryImpl,
) : AndroidViewModel(application) {
    /**
     * The manager is fetched on first use and then reused on later loads.
     */
    val appWidgetManagerLazy = lazy {
        AppWidgetManager.getInstance(getApplication<Application>())
    }

    /**
     * Headers follow the order of the provider type entries, then the order of the widget ids the
     * manager returns for each type.
     */
    suspend fun loadWidgetStatuses(): List<WidgetStatusHeader> {
        val context = getApplication<Application>()
        return WidgetProviderType.entries
            .flatMap { widgetType ->
                val componentName = WidgetSizeHelper.getWidgetComponent(context, widgetType)
                (appWidgetManagerLazy.value.getAppWidgetIds(componentName) ?: IntArray(0))
                    .map { appWidgetId ->
                        val config = refreshAction.getWidgetById(appWidgetId)
                        // area stays null when there is no config. Current-location widgets use
                        // the fixed CURRENT_LOCATION area instead of a lookup.
                        val area = config?.let {
                            if (it.isCurrentLocation) {
                                WidgetArea.CURRENT_LOCATION
                            } else {
                                statusSource.findArea(it.areaId)
                            }
                        }

                        if (config == null || area == null) {
                            // The placeholder request uses a null threshold preference and an
                            // empty area id.
                            val emptyRequest = WidgetRequest(appWidgetId, widgetType, null, "")
                            val emptyAreaName = context.getString(
                                when (widgetType.ordinal) {
                                    0 -> R.string.widget_empty_location_1x1
                                    1 -> R.string.widget_empty_location_1x1_line
                                    2 -> R.string.widget_empty_location_2x2
                                    3 -> R.string.widget_empty_location_4x1_word
                                    4 -> R.string.widget_empty_location_4x1_usage_point
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            )
                            WidgetStatusHeader(
                                request = emptyRequest,
                                areaName = requireNotNull(emptyAreaName),
                            )
                        } else {
                            WidgetStatusHeader(
                                request = WidgetRequest(
                                    appWidgetId = config.appWidgetId,
                                    providerType = config.providerType,
                                    thresholdPreference = config.thresholdPreference,
                                    areaId = config.areaId,
                                ),
                                areaName = if (area.isCurrent) {
                                    // Areas flagged as current show the localized current-location
                                    // label instead of their display name.
                                    context.getString(R.string.widget_current_location)
                                } else {
                                    area.displayName
                                },
                            )
                        }
                    }
            }
    }
}
