/*
 * Keeps home-screen widgets in step with their saved configs and areas. Each public entry point
 * reads configs from store, resolves an Area through fetchSnapshot, and passes both to a per-type
 * WidgetUpdateStrategy built by createUpdater. When the config or the area is missing, that
 * strategy shows its setup view instead. updateWidget works as a reset: it drops the stored config
 * before showing setup. One AppWidgetManager is obtained lazily and shared by every strategy.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context

// Coordinates widget rendering and synchronization with weather areas.
class WidgetUpdater(
    private val context: Context,
    private val api: AreaListRepository,
    private val store: OldWidgetRepositoryImpl,
    private val dispatchers: LocationPreferences,
    private val preferences: WeatherApiClient,
    private val sync: WeatherSupport,
    private val config: DisplayPolicy,
    private val reporter: LazyRef
) {
    
    /**
     * Resolved on first use, so building this class does not touch the widget service.
     */
    private val appWidgetManagerLazy = lazy { AppWidgetManager.getInstance(context) }
    
    // Returns whether any widget was cleaned up or reset
    private suspend fun shouldUpdate(): Boolean {
        // The || short-circuits, so collectSupported runs only when removeStale returned false.
        return removeStale() || collectSupported()
    }
    
    // Resets widgets whose saved area can no longer be found
    private suspend fun collectSupported(): Boolean {
        var didUpdate = false
        // Current-location widgets are skipped because their area comes from location, not from a
        // saved area id.
        val stateless = store.getAllWidgets().filter { !it.isCurrentLocation && api.findAreaInFlow(it.areaId) == null }
        
        for (config in stateless) {
            updateWidget(config.providerType, config.widgetId)
            didUpdate = true
        }
        
        return didUpdate
    }
    
    // Deletes saved configs of removed widgets and shows the setup view on widgets without a config
    private suspend fun removeStale(): Boolean {
        var didUpdate = false
        val persisted = store.getAllWidgets()
        
        // For each type, this compares the widget ids the system reports for that provider with
        // the stored configs. Stored ids missing from the system are deleted, and system ids with
        // no stored config get the setup view. Only the deletions set the return flag.
        for (type in WidgetProviderType.entries) {
            val component = getWidgetComponent(context, type)
            val activeWidgetIds = getAppWidgetManager().getAppWidgetIds(component)
            val persistedForType = persisted.filter { it.providerType == type }
            val orphaned = persistedForType.filter { it.widgetId !in activeWidgetIds.toSet() }
            
            for (config in orphaned) {
                store.deleteWidgetById(config.widgetId)
                didUpdate = true
            }
            
            for (id in activeWidgetIds.toSet()) {
                if (id !in persistedForType.map { it.widgetId }.toSet()) {
                    createUpdater(type, id).showSetupView()
                }
            }
        }
        
        return didUpdate
    }
    
    /**
     * The when is exhaustive over WidgetProviderType, so a new enum entry will not compile until
     * it gets a branch here.
     */
    private fun createUpdater(type: WidgetProviderType, widgetId: Int): WidgetUpdateStrategy = when (type) {
        WidgetProviderType.BASIC -> BasicWidgetUpdater(context, getAppWidgetManager(), widgetId, preferences)
        WidgetProviderType.WEATHER -> WeatherWidgetUpdater(context, getAppWidgetManager(), widgetId, preferences, config)
        WidgetProviderType.DETAILED -> WeatherWidgetRenderer(context, getAppWidgetManager(), widgetId, preferences, config)
        WidgetProviderType.MAP -> MapWidgetUpdater(context, getAppWidgetManager(), widgetId, preferences, sync)
        WidgetProviderType.DEFAULT -> DefaultWidgetUpdater(context, getAppWidgetManager(), widgetId, preferences, config)
    }
    
    suspend fun updateWidget(type: WidgetProviderType, widgetId: Int) {
        // Clean up config data
        store.deleteWidgetById(widgetId)
        createUpdater(type, widgetId).showSetupView()
    }
    
    suspend fun updateWidgets(type: WidgetProviderType, widgetIds: IntArray) {
        widgetIds.forEach { id -> updateWidget(type, id) }
    }
    
    suspend fun syncPending(names: List<String>) {
        // Matching configs are collected before the per-name deleteMapWidgetsByDestination calls
        // below run.
        val list = names.flatMap { store.getWidgetsByName(it) }
        list.forEach { config -> createUpdater(config.providerType, config.widgetId).showSetupView() }
        names.forEach { name -> store.deleteMapWidgetsByDestination(name) }
    }
    
    private fun getAppWidgetManager(): AppWidgetManager = appWidgetManagerLazy.value
    
    private suspend fun fetchSnapshot(config: WidgetRequest?): Area? {
        if (config == null) return null
        
        // A saved area id is looked up directly. A current-location widget first uses the value
        // taken from dispatchers.stateFlow if that is non-empty. Otherwise, when location
        // permission is held, it falls back to a fetch through reporter whose successful result is
        // converted with PanelConstants.toArea. A failed fetch, missing permission or null config
        // all yield null.
        return if (!config.isCurrentLocation) {
            api.findAreaInFlow(config.areaId)
        } else {
            val areas = MiscHelpers.single(dispatchers.stateFlow)
            when {
                areas.isNotEmpty() -> areas
                hasLocationPermission(context) -> {
                    val location = reporter.get().fetchResult()
                    if (location.isSuccess) PanelConstants.toArea(location.getOrThrow()) else null
                }
                else -> null
            }
        }
    }
    
    suspend fun refreshWidget(type: WidgetProviderType, widgetId: Int) {
        val config = store.getWidgetById(widgetId)
        val snapshot = fetchSnapshot(config)
        val updater = createUpdater(type, widgetId)
        
        // A missing stored config or an unresolved area both send the widget to the setup view,
        // and update is skipped.
        if (config == null || snapshot == null) {
            updater.showSetupView()
            return
        }
        
        updater.update(config, snapshot)
    }
    
    suspend fun refreshWidgets(type: WidgetProviderType, widgetIds: IntArray) {
        widgetIds.forEach { id -> refreshWidget(type, id) }
    }
    
    /**
     * Works like refreshWidget but takes the config directly, skipping the store lookup by id.
     */
    suspend fun updateItem(config: WidgetRequest) {
        val snapshot = fetchSnapshot(config)
        val updater = createUpdater(config.providerType, config.widgetId)
        
        if (snapshot == null) {
            updater.showSetupView()
            return
        }
        
        updater.update(config, snapshot)
    }
    
    /**
     * Refreshes every widget id the system currently lists for each provider type. Ids without a
     * stored config end on the setup view through refreshWidget.
     */
    suspend fun updateAllWidgets() {
        WidgetProviderType.entries.forEach { type ->
            refreshWidgets(type, getAppWidgetManager().getAppWidgetIds(getWidgetComponent(context, type)))
        }
    }
    
    suspend fun updateByName(locationName: String) {
        store.getWidgetsByName(locationName).forEach { config -> updateItem(config) }
    }
}
