/*
 * Maps each widget type to its receiver class and state class, and runs operations over every
 * placed widget of the five types. Each type's settings go through its own store object, and
 * widget ids come from a PermissionChecker built on the context. refreshWidgets,
 * collectLocationKeys and containsLocation read each widget's stored settings and compare its
 * areaId against locations. refreshAllWidgets refreshes stored state for every widget and only
 * then calls redrawAllWidgets, so the redraw sees the new state. Every method handles the types in
 * the same fixed order: forecast, radar, graph, live, weugc.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import jp.co.weltalin.android.weather.feature.widget.ForecastWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.GraphWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.LiveWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.RadarWidgetReceiver
import jp.co.weltalin.android.weather.feature.widget.WeugcWidgetReceiver

object WidgetRegistry {

    /**
     * Lookups by kind take the first entry that matches, so a duplicated kind would hide the later
     * entry. A kind left out of this list makes getReceiverClass and getConfigClass throw.
     */
    val entries: List<WidgetEntry> = listOf(
        WidgetEntry(
            kind = WidgetType.FORECAST,
            receiver = ForecastWidgetReceiver::class.java,
            config = ForecastWidgetState::class.java
        ),
        WidgetEntry(
            kind = WidgetType.RADAR,
            receiver = RadarWidgetReceiver::class.java,
            config = RadarWidgetState::class.java
        ),
        WidgetEntry(
            kind = WidgetType.GRAPH,
            receiver = GraphWidgetReceiver::class.java,
            config = GraphWidgetState::class.java
        ),
        WidgetEntry(
            kind = WidgetType.LIVE,
            receiver = LiveWidgetReceiver::class.java,
            config = LiveWidgetState::class.java
        ),
        WidgetEntry(
            kind = WidgetType.WEUGC,
            receiver = WeugcWidgetReceiver::class.java,
            config = WeugcWidgetState::class.java
        )
    )

    fun getReceiverClass(type: WidgetType): Class<*> {
        // first throws NoSuchElementException when no entry has this kind, rather than returning
        // null.
        val item = entries.first { it.kind == type }
        return item.receiver
    }

    fun getConfigClass(type: WidgetType): Class<*> {
        val item = entries.first { it.kind == type }
        return item.config
    }

    /**
     * Matches only the receiver's fully qualified class name and ignores the package half of the
     * ComponentName. For example, a name whose className equals ForecastWidgetReceiver's yields
     * FORECAST, and any receiver not in entries yields null.
     */
    fun findWidgetType(name: ComponentName): WidgetType? {
        return entries.firstOrNull { it.receiver.name == name.className }?.kind
    }

    /**
     * Loads the stored settings of the widget with the given id and type.
     */
    suspend fun refreshWidget(
        context: Context,
        type: WidgetType,
        appWidgetId: SessionParams,
    ): WidgetSettings = when (type) {
        // The when is an expression with no else branch, so these five branches cover every
        // WidgetType value. A new type will not compile until it gets a branch here.
        WidgetType.FORECAST -> WidgetPreferences.fetchWidgetState(context, appWidgetId)
        WidgetType.RADAR -> WeatherStateCodec.fetchAndParse(context, appWidgetId)
        WidgetType.GRAPH -> WeatherStateStore.readState(context, appWidgetId)
        WidgetType.LIVE -> WeatherDataSync.loadWeather(context, appWidgetId)
        WidgetType.WEUGC -> WidgetCountKey.readSettings(context, appWidgetId)
    }

    /**
     * Refreshes every widget that references any of the provided location IDs.
     */
    suspend fun refreshWidgets(
        context: Context,
        locationKeys: Iterable<String>,
    ) {
        // Does nothing when AppWidgetManager.getInstance returns null for this context.
        if (AppWidgetManager.getInstance(context) == null) return
        // Copied to a set so each contains check below is a hash lookup, and the Iterable is
        // consumed only once.
        val keys = locationKeys.toSet()
        val destination = PermissionChecker(context)
        // Keeps only forecast widget ids whose stored areaId is among the keys. With keys {"A"},
        // widget 1 in area A and widget 2 in area B, the result is [1].
        val forecastIds = destination.getWidgetIds(ForecastWidgetState::class.java)
            .mapNotNull { id ->
                val widget = WidgetPreferences.fetchWidgetState(context, id)
                val areaId = widget.areaId
                if (keys.contains(areaId)) id else null
            }
        // Skipped when nothing matched. One state instance serves every matching id, and for each
        // id the stored update runs before the size update.
        forecastIds.takeIf { it.isNotEmpty() }?.let { ids ->
            val widget = ForecastWidgetState()
            ids.forEach { id ->
                WidgetPreferences.updateAllWidgets(context, id)
                widget.updateWidgetSizes(context, id)
            }
        }

        // Same filter-then-update steps as the forecast block, but with the radar store.
        val radarIds = destination.getWidgetIds(RadarWidgetState::class.java)
            .mapNotNull { id ->
                val widget = WeatherStateCodec.fetchAndParse(context, id)
                val areaId = widget.areaId
                if (keys.contains(areaId)) id else null
            }
        radarIds.takeIf { it.isNotEmpty() }?.let { ids ->
            val widget = RadarWidgetState()
            ids.forEach { id ->
                WeatherStateCodec.requestUpdate(context, id)
                widget.updateWidgetSizes(context, id)
            }
        }

        // Same steps for graph widgets; here refreshAreaWeather is the per-id update call.
        val graphIds = destination.getWidgetIds(GraphWidgetState::class.java)
            .mapNotNull { id ->
                val widget = WeatherStateStore.readState(context, id)
                val areaId = widget.areaId
                if (keys.contains(areaId)) id else null
            }
        graphIds.takeIf { it.isNotEmpty() }?.let { ids ->
            val widget = GraphWidgetState()
            ids.forEach { id ->
                WeatherStateStore.refreshAreaWeather(context, id)
                widget.updateWidgetSizes(context, id)
            }
        }

        // Same steps for live widgets, using WeatherDataSync for both the read and the update.
        val liveIds = destination.getWidgetIds(LiveWidgetState::class.java)
            .mapNotNull { id ->
                val widget = WeatherDataSync.loadWeather(context, id)
                val areaId = widget.areaId
                if (keys.contains(areaId)) id else null
            }
        liveIds.takeIf { it.isNotEmpty() }?.let { ids ->
            val widget = LiveWidgetState()
            ids.forEach { id ->
                WeatherDataSync.requestUpdate(context, id)
                widget.updateWidgetSizes(context, id)
            }
        }

        // Same steps for weugc widgets, using WidgetCountKey for both the read and the update.
        val weugcIds = destination.getWidgetIds(WeugcWidgetState::class.java)
            .mapNotNull { id ->
                val widget = WidgetCountKey.readSettings(context, id)
                val areaId = widget.areaId
                if (keys.contains(areaId)) id else null
            }
        weugcIds.takeIf { it.isNotEmpty() }?.let { ids ->
            val widget = WeugcWidgetState()
            ids.forEach { id ->
                WidgetCountKey.startUpdate(context, id)
                widget.updateWidgetSizes(context, id)
            }
        }
    }

    /**
     * Collects all location IDs currently used by any active widget.
     */
    suspend fun collectLocationKeys(context: Context): Set<String> {
        // Returns an empty set, rather than failing, when no AppWidgetManager is available.
        if (AppWidgetManager.getInstance(context) == null) return emptySet()
        val destination = PermissionChecker(context)
        // LinkedHashSet drops duplicates when several widgets share an area. It keeps first-seen
        // order, so forecast areas come first.
        val ids = LinkedHashSet<String>()
        for (id in destination.getWidgetIds(ForecastWidgetState::class.java)) {
            // Widgets with an empty areaId add nothing to the set.
            WidgetPreferences.fetchWidgetState(context, id).areaId.takeIf { it.isNotEmpty() }?.let(ids::add)
        }

        for (id in destination.getWidgetIds(RadarWidgetState::class.java)) {
            WeatherStateCodec.fetchAndParse(context, id).areaId.takeIf { it.isNotEmpty() }?.let(ids::add)
        }

        for (id in destination.getWidgetIds(GraphWidgetState::class.java)) {
            WeatherStateStore.readState(context, id).areaId.takeIf { it.isNotEmpty() }?.let(ids::add)
        }

        for (id in destination.getWidgetIds(LiveWidgetState::class.java)) {
            WeatherDataSync.loadWeather(context, id).areaId.takeIf { it.isNotEmpty() }?.let(ids::add)
        }

        for (id in destination.getWidgetIds(WeugcWidgetState::class.java)) {
            WidgetCountKey.readSettings(context, id).areaId.takeIf { it.isNotEmpty() }?.let(ids::add)
        }

        return ids
    }

    /**
     * Unlike refreshWidgets and collectLocationKeys, this method makes no AppWidgetManager check.
     * Passing an empty location also matches widgets whose areaId is empty.
     */
    suspend fun containsLocation(context: Context, location: String): Boolean {
        val destination = PermissionChecker(context)

        // any stops at the first match, and the let returns true at once, so later types are never
        // read.
        destination.getWidgetIds(ForecastWidgetState::class.java).any { id ->
            WidgetPreferences.fetchWidgetState(context, id).areaId == location
        }.let { if (it) return true }

        destination.getWidgetIds(RadarWidgetState::class.java).any { id ->
            WeatherStateCodec.fetchAndParse(context, id).areaId == location
        }.let { if (it) return true }

        destination.getWidgetIds(GraphWidgetState::class.java).any { id ->
           WeatherStateStore.readState(context, id).areaId == location
        }.let { if (it) return true }

        destination.getWidgetIds(LiveWidgetState::class.java).any { id ->
            WeatherDataSync.loadWeather(context, id).areaId == location
        }.let { if (it) return true }

        destination.getWidgetIds(WeugcWidgetState::class.java).any { id ->
            WidgetCountKey.readSettings(context, id).areaId == location
        }.let { if (it) return true }
        // Reached only when no widget of any type holds this location.
        return false
    }

    /**
     * Refreshes the stored state of every placed widget, then redraws all widgets.
     */
    suspend fun refreshAllWidgets(context: Context) {
        // Every placed widget's stored state is refreshed, type by type, before anything is drawn.
        val destination = PermissionChecker(context)
        for (id in destination.getWidgetIds(ForecastWidgetState::class.java)) {
            WidgetPreferences.refreshState(context, id)
        }

        for (id in destination.getWidgetIds(RadarWidgetState::class.java)) {
            WeatherStateCodec.refreshState(context, id)
        }

        for (id in destination.getWidgetIds(GraphWidgetState::class.java)) {
            WeatherStateStore.refreshState(context, id)
        }

        for (id in destination.getWidgetIds(LiveWidgetState::class.java)) {
            WeatherDataSync.refreshState(context, id)
        }

        for (id in destination.getWidgetIds(WeugcWidgetState::class.java)) {
            WidgetCountKey.refreshState(context, id)
        }

        // Runs after all state refreshes finish, so each widget is drawn from its newly stored
        // state.
        redrawAllWidgets(context)
    }

    /**
     * Redraws every placed widget of each type.
     */
    suspend fun redrawAllWidgets(context: Context) {
        // A fresh state instance per type calls updateAllInstances, which covers every placed
        // instance of that type.
        ForecastWidgetState().updateAllInstances(context)
        RadarWidgetState().updateAllInstances(context)
        GraphWidgetState().updateAllInstances(context)
        LiveWidgetState().updateAllInstances(context)
        WeugcWidgetState().updateAllInstances(context)
    }
}
