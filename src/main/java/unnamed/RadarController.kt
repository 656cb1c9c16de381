/*
 * Coordinates the radar screen by getting one activity-scoped view model per map layer, plus a
 * shared screen model, a detail model and a telemetry model, and routing foreground refreshes,
 * requests and layer switches to them. The shared RadarScreenViewModel's mode decides whether the
 * quake and rain layers or the weather layers are active. featureFlags and hasPendingRequest
 * decide which optional layers may be refreshed or selected. setLayer loads a layer's data only
 * when it has none yet, then stores the layer chosen by resolveLayer. binding and
 * actionSheetManager are lateinit, so clearActionSheets and setupTelemetry need both assigned
 * before they run.
 */
package unnamed

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Holds the radar screen's layer view models and mutable state (mode, layer flags,
 * sheet manager) and delegates layer-specific loading to the individual models.
 */
class RadarController(
    val activity: RadarActivity,
    val activityScope: ActivityScope,
    val radarNavigation: RadarNavigation,
    val arguments: LazyInitializer,
) {
    /**
     * Each ActivityViewModelLazy pairs a view model class with three producers built on this
     * activity, each with its own numeric selector. The typed getters further down read its value.
     */
    val radarViewModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(RadarScreenViewModel::class.java),
        ViewModelStoreProducer(activity, 3),
        StoreProducerFactory(activity, 22),
        ViewModelStoreProducer(activity, 11),
    )
    /**
     * Despite its name, this lazy yields the ConditionsModel exposed as conditionsModel, which is
     * layer ordinal 0.
     */
    val detailModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(ConditionsModel::class.java),
        ViewModelStoreProducer(activity, 13),
        ViewModelStoreProducer(activity, 12),
        ViewModelStoreProducer(activity, 14),
    )
    /**
     * Yields the PreferenceViewModel exposed as precipitationModel, which is layer ordinal 1.
     */
    val conditionsModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(PreferenceViewModel::class.java),
        ViewModelStoreProducer(activity, 16),
        ViewModelStoreProducer(activity, 15),
        ViewModelStoreProducer(activity, 17),
    )
    /**
     * Yields the WeatherViewModel2 exposed as weatherViewModel, which is layer ordinal 2.
     */
    val precipitationModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(WeatherViewModel2::class.java),
        StoreProducerFactory(activity, 13),
        StoreProducerFactory(activity, 12),
        StoreProducerFactory(activity, 14),
    )
    /**
     * Yields a SettingsViewModel, used as layer ordinal 3. It has no typed getter, so callers cast
     * value themselves.
     */
    val lightningModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(SettingsViewModel::class.java),
        StoreProducerFactory(activity, 16),
        StoreProducerFactory(activity, 15),
        StoreProducerFactory(activity, 17),
    )
    /**
     * Yields the LightningModel for layer ordinal 4, which is gated by lightningEnabled or
     * hasPendingRequest.
     */
    val lightningDetailLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(LightningModel::class.java),
        StoreProducerFactory(activity, 19),
        StoreProducerFactory(activity, 18),
        StoreProducerFactory(activity, 20),
    )
    /**
     * Yields the CloudModel for layer ordinal 5, which is gated by cloudEnabled or
     * hasPendingRequest.
     */
    val cloudModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(CloudModel::class.java),
        StoreProducerFactory(activity, 23),
        StoreProducerFactory(activity, 21),
        StoreProducerFactory(activity, 24),
    )
    /**
     * Yields the RadarViewModel exposed as typhoonModel, which is layer ordinal 6 and is gated by
     * typhoonEnabled.
     */
    val typhoonModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(RadarViewModel::class.java),
        StoreProducerFactory(activity, 26),
        StoreProducerFactory(activity, 25),
        StoreProducerFactory(activity, 27),
    )
    /**
     * Yields the QuakeModel for layer ordinal 7, one of the two models used in quake mode.
     */
    val quakeModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(QuakeModel::class.java),
        StoreProducerFactory(activity, 29),
        StoreProducerFactory(activity, 28),
        ViewModelStoreProducer(activity, 0),
    )
    /**
     * Yields the RainModel for layer ordinal 8, the other model used in quake mode.
     */
    val rainModelLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(RainModel::class.java),
        ViewModelStoreProducer(activity, 2),
        ViewModelStoreProducer(activity, 1),
        ViewModelStoreProducer(activity, 4),
    )
    /**
     * Yields the DetailModel exposed as detailModel, which loadLayerData tells about each selected
     * layer.
     */
    val weatherInfoLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(DetailModel::class.java),
        ViewModelStoreProducer(activity, 6),
        ViewModelStoreProducer(activity, 5),
        ViewModelStoreProducer(activity, 7),
    )
    /**
     * Yields the WeugcViewModel, whose feature store loadLayerData opens only for the WEUGC layer.
     */
    val telemetryLazy: ActivityViewModelLazy = ActivityViewModelLazy(
        ReflectionFactoryHolder.ref.getOrCreateKotlinClass(WeugcViewModel::class.java),
        ViewModelStoreProducer(activity, 9),
        ViewModelStoreProducer(activity, 8),
        ViewModelStoreProducer(activity, 10),
    )

    /**
     * Each getter reads its lazy's value and casts it on every access, so a class that does not
     * match would throw ClassCastException here.
     */
    val sharedViewModel: RadarScreenViewModel get() = radarViewModelLazy.value as RadarScreenViewModel
    val conditionsModel: ConditionsModel get() = detailModelLazy.value as ConditionsModel
    val precipitationModel: PreferenceViewModel get() = conditionsModelLazy.value as PreferenceViewModel
    val weatherViewModel: WeatherViewModel2 get() = precipitationModelLazy.value as WeatherViewModel2
    val typhoonModel: RadarViewModel get() = typhoonModelLazy.value as RadarViewModel
    val detailModel: DetailModel get() = weatherInfoLazy.value as DetailModel

    /**
     * Read by setupTelemetry for the map view. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RadarBinding
    var mapHandler: RadarMapController? = null
    /**
     * Holds the five action sheets that clearActionSheets resets. It must be assigned before
     * clearActionSheets or setupTelemetry runs.
     */
    lateinit var actionSheetManager: ActionSheetManager
    var radarSheetState: RadarSheetState? = null
    var navigator: RadarNavigator? = null
    var locationRepository: LocationRepository? = null
    val radarNavMessages: SyncLazy = SyncLazy(MapViewModelLazyHolder(this, 3))
    val infoMessages: SyncLazy = SyncLazy(MapViewModelLazyHolder(this, 4))
    val popMessages: SyncLazy = SyncLazy(MapViewModelLazyHolder(this, 5))

    val lazyMode: SyncLazy = SyncLazy(MapViewModelLazyHolder(this, 2))
    var displayMode = RadarDisplayMode.DEFAULT
    var isEnabled = true
    /**
     * Gates the weather, lightning, cloud and typhoon layers in both onForeground and
     * resolveLayer.
     */
    var featureFlags = RadarFeatureFlags.DEFAULT
    /**
     * When true, the lightning and cloud layers are refreshed and allowed even if their feature
     * flags are off.
     */
    var hasPendingRequest = false
    var mapboxMapHolder: MapboxMapHolder? = null

    val radarHandler: RadarHandler = RadarHandler(this, 3)
    val radarRepository: ItemsConfig = ItemsConfig(activity, MapViewModelLazyHolder(this, 0))

    /** Refreshes the layers that belong to the current mode. */
    fun onForeground(keepCurrent: Boolean) {
        // In quake mode only the quake and rain models reload. keepCurrent=false means force=true,
        // so clearActionSheets, which passes false, forces both reloads.
        if (sharedViewModel.mode.isQuakeMode) {
            val force = !keepCurrent
            (quakeModelLazy.value as QuakeModel).load(force = force)
            (rainModelLazy.value as RainModel).load(force)
            // Returning here skips every weather-mode layer and the replay of the current layer
            // below.
            return
        }
        conditionsModel.refresh()
        // The weather layer refreshes only if the error flag's current value is exactly true; null
        // or false skips it.
        if (StateFlows.currentValue(ErrorFlagHolder.flag) == true && featureFlags.weatherEnabled) {
            weatherViewModel.refresh(null)
        }
        val precipitation = precipitationModel
        // A new precipitation load starts only when no load job is active, so repeated foreground
        // calls do not stack jobs. The typhoon model below follows the same rule.
        if (!precipitation.loadJob.isActive) {
            precipitation.loadJob = CoroutineLaunchers.launch(
                ViewModelScopes.of(precipitation),
                block = PrecipitationLoadTask(29, null, precipitation),
            )
        }
        (lightningModelLazy.value as SettingsViewModel).refresh()
        // Lightning and cloud use the same flag-or-pending rule that resolveLayer uses for
        // ordinals 4 and 5.
        if (featureFlags.lightningEnabled || hasPendingRequest) {
            (lightningDetailLazy.value as LightningModel).refresh()
        }
        if (featureFlags.cloudEnabled || hasPendingRequest) {
            (cloudModelLazy.value as CloudModel).refresh()
        }
        if (featureFlags.typhoonEnabled) {
            val typhoon = typhoonModel
            if (!typhoon.loadJob.isActive) {
                typhoon.loadJob = CoroutineLaunchers.launch(
                    ViewModelScopes.of(typhoon),
                    block = TyphoonLoadTask(11, null, typhoon),
                )
            }
        }
        // Resume the pending timeline frame or repeat the last request of the shown layer
        when (sharedViewModel.currentLayer()?.ordinal) {
            // Ordinal 0 is the conditions layer, in the same order as getLayerModel. A stored
            // pendingFrame is replayed on the timeline's own scope.
            0 -> {
                val timeline = conditionsModel.timeline
                val frame = timeline.pendingFrame
                if (frame != null) {
                    CoroutineLaunchers.launch(timeline.scope, block = TimelineTask(timeline, frame, null, 1))
                }
            }
            // Ordinal 2 reloads the weather model with the key, time and option of its last
            // request, but only if it already has state and a request. Other ordinals, or a null
            // layer, do nothing.
            2 -> {
                val weather = weatherViewModel
                if (StateFlows.currentValue(weather.currentState) != null) {
                    val request = StateFlows.currentValue(weather.lastRequest)
                    if (request != null) {
                        weather.reload(request.key, request.time, request.option)
                    }
                }
            }
        }
    }

    /**
     * Handles a radar request: either collects request updates, or runs a step bounded by a
     * two-second timeout and then collects updates when the WEUGC layer is shown.
     */
    suspend fun handleRequest(request: RadarRequest) {
        // Ordinal 0 returns at once. Ordinal 1 collects requestUpdates for the activity's
        // lifecycle and returns. Ordinal 2 runs TimeoutTask with a two-second limit and then falls
        // through to the WEUGC check.
        when (request.action.ordinal) {
            0 -> return
            1 -> {
                LifecycleFlows.observe(
                    sharedViewModel.requestUpdates,
                    activity,
                    RequestCollector(this, request, null, 13),
                )
                return
            }
            2 -> {
                val timeout = 2.toDuration(DurationUnit.SECONDS)
                TimeoutSupport.runWithTimeout(timeout, TimeoutTask(8, null, this))
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the ordinal 2 path reaches this check, so WEUGC updates are collected only after
        // the timed step.
        if (sharedViewModel.currentLayer() == MessageType.WEUGC) {
            LifecycleFlows.observe(sharedViewModel.requestUpdates, activity, LayerCollector(24, null, this))
        }
    }

    /**
     * Maps MessageType ordinals 0 through 8 to their models in the same order setLayer uses. Any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    fun getLayerModel(tf: MessageType): RadarLayerModel = when (tf.ordinal) {
        0 -> conditionsModel
        1 -> precipitationModel
        2 -> weatherViewModel
        3 -> lightningModelLazy.value as SettingsViewModel
        4 -> lightningDetailLazy.value as LightningModel
        5 -> cloudModelLazy.value as CloudModel
        6 -> typhoonModel
        7 -> quakeModelLazy.value as QuakeModel
        8 -> rainModelLazy.value as RainModel
        else -> throw NoWhenBranchMatchedException()
    }

    /** Returns [tf] when it belongs to the current mode and is enabled, else the mode's default layer. */
    fun resolveLayer(tf: MessageType): MessageType {
        val isQuakeMode = sharedViewModel.mode.isQuakeMode
        val defaultLayer = if (isQuakeMode) MessageType.QUAKE else MessageType.RAIN
        // A layer fits the mode when isQuakeLayer equals isQuakeMode. For example, in weather
        // mode, ordinal 5 with cloudEnabled false and no pending request gives allowed=false, so
        // RAIN is returned.
        if (tf.isQuakeLayer == isQuakeMode) {
            val allowed = when (tf.ordinal) {
                // These gates mirror the refresh conditions in onForeground, so a layer is
                // selectable exactly when it would be refreshed.
                2 -> StateFlows.currentValue(ErrorFlagHolder.flag) == true && featureFlags.weatherEnabled
                4 -> featureFlags.lightningEnabled || hasPendingRequest
                5 -> featureFlags.cloudEnabled || hasPendingRequest
                6 -> featureFlags.typhoonEnabled
                else -> true
            }
            if (allowed) return tf
        }
        return defaultLayer
    }

    /**
     * Each branch starts a load only when its model has no data or no running job. Loading uses tf
     * itself even when resolveLayer later swaps it for the mode's default.
     */
    fun setLayer(tf: MessageType) {
        when (tf.ordinal) {
            0 -> {
                val model = conditionsModel
                if (StateFlows.currentValue(model.state) == null) model.refresh()
            }
            1 -> {
                val model = precipitationModel
                // Loads only when the cache yields no first entry and no load job is running.
                if (CollectionHelpers.elementOrNull(model.cache.entries()) == null && !model.loadJob.isActive) {
                    model.loadJob = CoroutineLaunchers.launch(
                        ViewModelScopes.of(model),
                        block = PrecipitationLoadTask(29, null, model),
                    )
                }
            }
            2 -> {
                val model = weatherViewModel
                if (StateFlows.currentValue(model.currentState) == null) model.refresh(null)
            }
            3 -> {
                val model = lightningModelLazy.value as SettingsViewModel
                if (StateFlows.currentValue(model.state) == null) model.refresh()
            }
            4 -> {
                val model = lightningDetailLazy.value as LightningModel
                if (StateFlows.currentValue(model.state) == null) model.refresh()
            }
            5 -> {
                val model = cloudModelLazy.value as CloudModel
                if (StateFlows.currentValue(model.state) == null) model.refresh()
            }
            6 -> {
                val model = typhoonModel
                if (!model.loadJob.isActive) {
                    model.loadJob = CoroutineLaunchers.launch(
                        ViewModelScopes.of(model),
                        block = TyphoonLoadTask(11, null, model),
                    )
                }
            }
            7 -> {
                val model = quakeModelLazy.value as QuakeModel
                val query = model.queryState.value as QuakeQuery
                // A non-empty key with an empty keyword cancels the running job and starts
                // QuakeLoadTask for that query. Otherwise load("") runs.
                if (query.key != QueryKey.empty() && model.keyword == "") {
                    // The old job is cancelled before its reference is replaced, so it cannot keep
                    // running unseen beside the new one.
                    model.loadJob.cancel(null)
                    model.loadJob = CoroutineLaunchers.launch(
                        ViewModelScopes.of(model),
                        block = QuakeLoadTask(model, query, null, 23),
                    )
                } else {
                    model.load("")
                }
            }
            8 -> {
                val model = rainModelLazy.value as RainModel
                val query = model.queryState.value as RainQuery
                // This is the reverse of the quake rule: an empty key calls load(true), and any
                // other key restarts RainLoadTask with the query.
                if (query.key == QueryKey.empty()) {
                    model.load(true)
                } else {
                    model.loadJob.cancel(null)
                    model.loadJob = CoroutineLaunchers.launch(
                        ViewModelScopes.of(model),
                        block = RainLoadTask(model, query, null, 2),
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Both the stored selection and the emitted event carry the resolved layer, not tf.
        val model = sharedViewModel
        val resolved = resolveLayer(tf)
        model.selectedLayer = resolved
        model.layerEvents.update(resolved)
    }

    /**
     * tf is always passed to the detail model. The WEUGC view model is fetched on every call, but
     * its feature store opens under "WEUGC" only for that layer.
     */
    fun loadLayerData(tf: MessageType) {
        detailModel.select(tf)
        val weugc = telemetryLazy.value as WeugcViewModel
        if (tf != MessageType.WEUGC) return
        val application = weugc.application
        weugc.featureStore = FeatureStores.open(application, "WEUGC")
    }

    /** Refreshes the layers and scrolls every open sheet's time seek bar back to the start. */
    fun clearActionSheets() {
        // Passing false here forces the quake and rain reloads when in quake mode.
        onForeground(false)
        val am = actionSheetManager
        // Each sheet is reset and its time seek moved to 0 only when its binding is non-null. A
        // sheet without a binding is skipped.
        val conditionsSheet = am.conditionsSheet
        val conditionsBinding = conditionsSheet.binding
        if (conditionsBinding != null) {
            conditionsSheet.reset()
            conditionsBinding.timeSeek.seekTo(0)
        }
        val weatherSheet = am.weatherSheet
        val weatherBinding = weatherSheet.binding
        if (weatherBinding != null) {
            weatherSheet.reset()
            weatherBinding.timeSeek.seekTo(0)
        }
        val settingsSheet = am.settingsSheet
        val settingsBinding = settingsSheet.binding
        // Unlike the other sheets, this one's timeSeek is cast to TimeSeekScrollView before
        // seeking.
        if (settingsBinding != null) {
            settingsSheet.reset()
            (settingsBinding.timeSeek as TimeSeekScrollView).seekTo(0)
        }
        val lightningSheet = am.lightningSheet
        val lightningBinding = lightningSheet.binding
        if (lightningBinding != null) {
            lightningSheet.reset()
            lightningBinding.timeSeek.seekTo(0)
        }
        val cloudSheet = am.cloudSheet
        // The cloud sheet comes last, so returning early on a null binding skips nothing else.
        val cloudBinding = cloudSheet.binding ?: return
        cloudSheet.reset()
        cloudBinding.timeSeek.seekTo(0)
    }

    /**
     * Builds one telemetry helper and registers it for fragment results, the attribution plugin's
     * user telemetry request state, telemetryUpdates and two more lifecycle-scoped tasks.
     */
    fun setupTelemetry() {
        val b = binding
        val vm = sharedViewModel
        val am = actionSheetManager
        val onTelemetryChanged = MapViewModelLazyHolder(this, 1)
        // The helper is an ActivityViewModelLazy created with 0 and filled in field by field.
        // Every registration below shares this one instance.
        val telemetry = ActivityViewModelLazy(0)
        telemetry.activity = activity
        telemetry.binding = b
        telemetry.viewModel = vm
        telemetry.sheetManager = am
        telemetry.onTelemetryChanged = onTelemetryChanged
        val resultHandler = TelemetryResultHandler(telemetry, 18)

        // With the activity as lifecycle owner, results for this key reach the handler only while
        // the activity is at least STARTED. The listener is cleared when the activity is
        // destroyed.
        activity.supportFragmentManager.setFragmentResultListener(
            "RadarActivity:REQUEST_TELEMETRY",
            activity,
            ResultListenerAdapter(resultHandler, 25),
        )

        // The !! throws NullPointerException if the map view has no plugin registered under this
        // id.
        val plugin = b.mapView.getPlugin<MapAttributionPlugin>("MAPBOX_ATTRIBUTION_PLUGIN_ID")!!
        val userTelemetryRequestState = plugin.mapAttributionDelegate.telemetry.getUserTelemetryRequestState()
        // Launching in the activity's lifecycle scope cancels these tasks when that lifecycle is
        // destroyed.
        CoroutineLaunchers.launch(
            LifecycleScopes.of(activity.lifecycle),
            block = TelemetryStateTask(telemetry, userTelemetryRequestState, null),
        )

        LifecycleFlows.observeEach(vm.telemetryUpdates, activity, TelemetryFlowCollector(25, null, telemetry))

        CoroutineLaunchers.launch(LifecycleScopes.of(activity.lifecycle), block = TelemetryTask(14, null, telemetry))
        CoroutineLaunchers.launch(
            LifecycleScopes.of(activity.lifecycle),
            block = TelemetryObserverTask(telemetry, null, 1),
        )
    }
}
