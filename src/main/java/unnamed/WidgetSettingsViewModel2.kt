/*
 * Backs the widget settings screen. itemsFlow starts with no placed widgets, five fixed new-widget
 * entries, and a preview flag that is true only when the platform supports pinning widgets.
 * loadWidgetItems refreshes every placed widget of every type and maps each one to a label and a
 * preview image. isDarkMode decides which image a follow-theme widget gets, so set it before
 * loading. dispatchEvent runs each event in its own viewModelScope coroutine and reports refresh
 * results through eventChannel.
 */
package unnamed

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WidgetSettingsViewModel2(
    application: Application,
    aestheticsController: SettingsStore,
) : AndroidViewModelBase(application) {
    private val repository = WidgetController(
        context = application,
        aestheticsController = aestheticsController,
    )

    private val widgetManagerLazy = application.lazyProvider<PermissionChecker>()
    /**
     * May be null. Null makes previewEnabled false and makes loadWidgetItems return an empty list.
     */
    private val appWidgetManagerLazy = application.lazyProvider<AppWidgetManager>()

    val itemsFlow = MutableStateFlow(
        InitialWidgetItems(
            widgets = emptyList(),
            newWidgets = listOf(
                NewWidgetEntry(
                    type = WidgetType.FORECAST,
                    iconResId = R.drawable.img_widget_setting_tool_forecast,
                    localizedName = R.string.x2087250446,
                ),
                NewWidgetEntry(
                    type = WidgetType.RADAR,
                    iconResId = R.drawable.img_widget_setting_tool_radar,
                    localizedName = R.string.x197852911,
                ),
                NewWidgetEntry(
                    type = WidgetType.GRAPH,
                    iconResId = R.drawable.img_widget_setting_tool_graph,
                    localizedName = R.string.x733328028,
                ),
                NewWidgetEntry(
                    type = WidgetType.LIVE,
                    iconResId = R.drawable.img_widget_setting_tool_live,
                    localizedName = R.string.liveads_extension_name,
                ),
                NewWidgetEntry(
                    type = WidgetType.WEUGC,
                    iconResId = R.drawable.img_widget_setting_tool_weugc,
                    localizedName = R.string.wrb_extension_name,
                ),
            ),
            previewEnabled = appWidgetManagerLazy.value?.isRequestPinAppWidgetSupported() == true,
        )
    )

    /**
     * Receives LoadError or ForceUpdateWidgets when a refresh ends, and UpdateWidgets from the
     * ForceUpdateWidgets case.
     */
    val eventChannel = FlowUtils.createChannel<WidgetEvent>()

    var refreshJob: Job = ActivityFinder.createJob()
    /**
     * Set before the refresh job starts and cleared when its task returns. A new UpdateWidgets
     * cancels the running job only while this flag is true.
     */
    var isRefreshing = false

    var isDarkMode: Boolean = false

    override fun onCleared() {
        repository.cancel()
    }

    suspend fun loadWidgetItems(): List<PlacedWidgetEntry> {
        if (appWidgetManagerLazy.value == null) return emptyList()

        val list = mutableListOf<PlacedWidgetEntry>()
        for (widgetType in WidgetType.entries) {
            val manager = widgetManagerLazy.value
            // Ids are fetched per widget type through that type's config class. Each id is
            // refreshed before it is labelled.
            val sortedIds = manager.getWidgetIds(WidgetRegistry.getConfigClass(widgetType))
            val entries = sortedIds.map { widgetId ->
                val state = WidgetRegistry.refreshWidget(getApplication(), widgetType, widgetId)
                val appWidgetId = manager.getAppWidgetId(widgetId)
                PlacedWidgetEntry(
                    appWidgetId = appWidgetId,
                    name = labelFor(state),
                    previewResId = imageResFor(state),
                )
            }
            list += entries
        }
        // Sorting runs across all types, so widgets of different types interleave by appWidgetId.
        return list.sortedBy { it.appWidgetId }
    }

    /**
     * Picks a preview drawable by the state's type, its theme and isDarkMode. A state type not
     * listed gives 0.
     */
    private fun imageResFor(state: WidgetState): Int = when (state) {
        is Location2 -> {
            val mode = state.theme
            val isBackground = state.flag
            // A set flag or the BLACK theme gives the generic forecast tool image. Otherwise,
            // FOLLOW_THEME while isDarkMode is true picks the first id, and any other case picks
            // the second.
            if (!isBackground && mode != ThemeMode.BLACK) {
                if (mode == ThemeMode.FOLLOW_THEME && isDarkMode) {
                    2131231876
                } else {
                    2131231877
                }
            } else {
                R.drawable.img_widget_setting_tool_forecast
            }
        }

        is RadarState -> {
            val mode = state.mapStyle
            // DARK, or FOLLOW_THEME while isDarkMode is true, picks the first id. Every other
            // style picks the second.
            if (mode == DarkModeSetting.DARK || (mode == DarkModeSetting.FOLLOW_THEME && isDarkMode)) {
                2131231892
            } else {
                2131231893
            }
        }

        is ChartData -> {
            val mode = state.theme
            if (mode == ThemeMode.BLACK || (mode == ThemeMode.FOLLOW_THEME && isDarkMode)) {
                2131231878
            } else {
                2131231879
            }
        }

        is WeatherWidgetState -> {
            val mode = state.theme
            val locationId = state.kind
            // The first array applies unless the theme is BLACK, or FOLLOW_THEME while isDarkMode
            // is true. Either array is indexed by kind's ordinal. For example, ordinal 2 with
            // BLACK gives the third id of the second array, and an ordinal above 5 throws.
            val resId = if (mode != ThemeMode.BLACK && (mode != ThemeMode.FOLLOW_THEME || !isDarkMode)) {
                intArrayOf(
                    2131231889,
                    2131231881,
                    2131231891,
                    2131231883,
                    2131231885,
                    2131231887,
                )
            } else {
                intArrayOf(
                    2131231888,
                    2131231880,
                    2131231890,
                    2131231882,
                    2131231884,
                    2131231886,
                )
            }
            resId.getOrNull(locationId.ordinal) ?: throw NoWhenBranchMatchedException()
        }

        is WidgetRefreshState -> {
            val mode = state.mode
            // Four ids, chosen first by the dark condition and then by whether the id is
            // "current".
            val isCurrentLocation = state.id == "current"
            if (mode == DarkModeSetting.DARK || (mode == DarkModeSetting.FOLLOW_THEME && isDarkMode)) {
                if (isCurrentLocation) {
                    2131231894
                } else {
                    2131231896
                }
            } else {
                if (isCurrentLocation) {
                    2131231895
                } else {
                    2131231897
                }
            }
        }

        else -> 0
    }

    /**
     * An empty id gives a fixed string. The id "current" gives a fixed current-location string,
     * and any other id uses the state's label. For WeatherWidgetState, the name is then formatted
     * with a string chosen by kind.
     */
    private fun labelFor(state: WidgetState): String {
        val context = getApplication<Application>()
        val locationName = if (state.id.isNotEmpty()) {
            val name = if (state.id == "current") {
                context.getString(R.string.x1790460283)
            } else {
                state.label
            }
            if (state is WeatherWidgetState) {
                val isAlarmMode = state.kind
                val resId = intArrayOf(
                    R.string.x943418444,
                    R.string.x1059711005,
                    R.string.x457000626,
                    R.string.x618895419,
                    R.string.x1469123765,
                    R.string.cgm_extension_name,
                )
                // A kind ordinal above 5 throws, the same way imageResFor does.
                val isWarning = resId.getOrNull(isAlarmMode.ordinal) ?: throw NoWhenBranchMatchedException()
                context.getString(R.string.x2086093399, name, context.getString(isWarning))
            } else {
                name
            }
        } else {
            context.getString(R.string.x2275492967)
        }
        return locationName
    }

    fun dispatchEvent(event: WidgetEvent) {
        viewModelScope.launch {
            when (event) {
                WidgetEvent.UpdateWidgets -> {
                    // A new refresh replaces the running one, so at most one refresh job is kept.
                    if (isRefreshing) {
                        refreshJob.cancel()
                    }
                    isRefreshing = true
                    refreshJob = viewModelScope.launch {

                        // Error sends LoadError and Success sends ForceUpdateWidgets. Any other
                        // result sends nothing.
                        val result = RefreshService.CoroutineTask(getApplication(), false, false)
                        isRefreshing = false
                        when (result) {
                            is MapOverlay.Error -> eventChannel.send(WidgetEvent.LoadError)
                            is MapOverlay.Success -> eventChannel.send(WidgetEvent.ForceUpdateWidgets)
                            else -> Unit
                        }
                    }
                }

                WidgetEvent.ForceUpdateWidgets -> {
                    // Registers an action that sends ForceUpdateWidgets after a refresh, then
                    // sends UpdateWidgets to the channel instead of handling it here.
                    RefreshService.registerPostRefreshAction(context = getApplication()) {
                        eventChannel.send(WidgetEvent.ForceUpdateWidgets)
                    }
                    eventChannel.send(WidgetEvent.UpdateWidgets)
                }

                is WidgetEvent.AddPreview -> {
                    // AddPreview and UpdatePreview make the same call with the event's id and its
                    // configure flag.
                    RefreshService.updatePreviewWidget(
                        context = getApplication(),
                        widgetId = event.widgetId,
                        requiresConfigure = event.requiresConfigure,
                    )
                }

                is WidgetEvent.UpdatePreview -> {
                    RefreshService.updatePreviewWidget(
                        context = getApplication(),
                        widgetId = event.widgetId,
                        requiresConfigure = event.requiresConfigure,
                    )
                }

                else -> Unit
            }
        }
    }
}
