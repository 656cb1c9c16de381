package jp.co.weltalin.android.weather.ui.radar

import android.app.AppOpsManager
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentContainerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.common.MapboxOptions
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.MapView
import java.lang.ref.WeakReference
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import unnamed.ActionBlock
import unnamed.ActivityAnimations
import unnamed.ActivityCallback
import unnamed.ActivityDelegate
import unnamed.AgreementGuideDialogFragment
import unnamed.AlertViewModel
import unnamed.Area
import unnamed.AreaModeBlock
import unnamed.ArrayCombinedFlow
import unnamed.BaseComponentActivity
import unnamed.BundleParcels
import unnamed.CameraChangedListener
import unnamed.CameraPosition
import unnamed.CameraStates
import unnamed.CoarseLocationOpListener
import unnamed.CollectBlock
import unnamed.CombineBlock
import unnamed.CombineFunction
import unnamed.CombinedFlow
import unnamed.ComponentManagerProvider
import unnamed.ControllerBlock
import unnamed.ControllerClickListener
import unnamed.ControllerCollectBlock
import unnamed.ControllerLifecycleObserver
import unnamed.ControllerStartBlock
import unnamed.CoroutineLaunch
import unnamed.CoroutineUtils
import repository.CurrentAreaCacheRepository
import unnamed.DelegatingClickListener
import unnamed.DetailUiRecordRepository
import unnamed.DistinctFlows
import unnamed.ErrorHelper
import unnamed.FailureResult
import unnamed.FlowAdapters
import unnamed.FlowCombine
import unnamed.FlowFilters
import unnamed.FlowLaunch
import unnamed.FlowSource
import unnamed.FlowWrapper
import unnamed.FragmentHostActivity
import unnamed.FragmentResultAdapter
import unnamed.FunctionReferenceAdapter
import unnamed.GestureConfig
import unnamed.GestureListener
import unnamed.HolderCallback
import unnamed.InitialCameraBlock
import unnamed.InjectionContextListener
import unnamed.InsetsCompat
import unnamed.LatLng
import unnamed.LaunchRunner
import unnamed.LayerCombineTransform
import unnamed.LayerUpdateBlock
import unnamed.LayerVisibilityBlock
import unnamed.LazyHolder
import unnamed.LazyValue
import unnamed.LegendViewModel
import unnamed.LifecycleActions
import unnamed.LifecycleCollect
import unnamed.LifecycleHelpers
import unnamed.LifecycleScopes
import unnamed.LightningViewModel
import unnamed.LimitedModeBlock
import unnamed.LocationPermissions
import unnamed.MapDataCache
import unnamed.MapDataLoader
import unnamed.MapLayerBlock
import unnamed.MapLifecycleObserver
import unnamed.MapLoadingErrorListener
import unnamed.MapLocationBlock
import unnamed.MapManagerBlock
import unnamed.MapManagerEventBlock
import unnamed.MapMoveBlock
import unnamed.MapStateBlock
import unnamed.MapboxConfig
import unnamed.MappedFlow
import unnamed.ModeBlock
import unnamed.ModeInfoController
import unnamed.ModeInfoObserver
import unnamed.ModePredicate
import unnamed.ModeSelectedCallback
import unnamed.ModeSwitchAdapter
import unnamed.MutableStateSource
import unnamed.MyAreaRepository
import unnamed.NoticeBlock
import unnamed.NoticeObserver
import unnamed.NumberParsing
import unnamed.OnEachFlow
import unnamed.OverlayBlock
import unnamed.OverlayViewModel
import unnamed.PairCombine
import unnamed.PairTransform
import unnamed.PanelBlock
import unnamed.PauseClock
import unnamed.QuadFunctionReference
import unnamed.QuakeViewModel
import unnamed.RadarBinding
import unnamed.RadarController
import unnamed.RadarDataRepository
import unnamed.RadarInsetsListener
import unnamed.RadarLaunchRequest
import unnamed.RadarMapManager
import unnamed.RadarMapViewModel
import unnamed.RadarMode
import unnamed.RadarModes
import unnamed.RadarSheetController
import unnamed.RadarUiHelper
import unnamed.RadarViewModel
import unnamed.RainViewModel
import unnamed.ResultCallback
import unnamed.SelectionPredicate
import unnamed.SheetBlock
import unnamed.SheetFragmentController
import unnamed.SheetPartBlock
import unnamed.SheetStateBlock
import unnamed.SnowViewModel
import unnamed.StartupBlock
import unnamed.StateFlowWrapper
import unnamed.StateFlows
import unnamed.StopWatchingRunnable
import unnamed.SuspendFunctionReference
import unnamed.TimeSeriesViewModel
import unnamed.TimeViewModel
import unnamed.TimelineBlock
import unnamed.TripleTransform
import unnamed.ViewBindingHolder
import unnamed.ViewCompatStore
import unnamed.ViewLookup
import unnamed.ViewModelFactory
import unnamed.ViewModelLoadBlock
import unnamed.ViewModelScopes
import unnamed.ViewModelStartBlock
import unnamed.ViewStateBlock
import unnamed.WeugcTargetBlock
import unnamed.WindowCompatHelper

/**
 * 雨雲レーダー画面のアクティビティ
 *
 * 画面の初期化、Intent の再受信、状態の保存を担当する。
 */
class RadarActivity : BaseComponentActivity(), ComponentManagerProvider {

    /**
     * Volatile so a thread reading outside the lock in getDelegateComponent sees the reference
     * only after it was published under the lock.
     */
    @Volatile
    @JvmField
    var delegateComponent: ActivityDelegate? = null

    @JvmField
    val lock = Object()

    @JvmField
    var initialized: Boolean = false

    lateinit var delegate: RadarController

    lateinit var currentAreaCacheRepository: CurrentAreaCacheRepository

    lateinit var radarViewModelRepository: RadarDataRepository

    lateinit var myAreaRepository: MyAreaRepository

    lateinit var detailUiRecordRepository: DetailUiRecordRepository

    init {
        // Registered in init so it is in place before onCreate makes the context available.
        addContextAvailableListener(InjectionContextListener(this, 3))
    }

    val radarViewModelFactoryProducer: LazyValue = CoroutineUtils.lazyFor(this)

    val radarViewHolder: LaunchRunner = LaunchRunner(this, StartupBlock(this, null, 1))

    override fun getComponentManager(): Any = getDelegateComponent().getComponentManager()

    override fun defaultViewModelFactory(): ViewModelFactory =
        LifecycleHelpers.wrapViewModelFactory(this, super.defaultViewModelFactory())

    override fun finish() {
        super.finish()
        ActivityAnimations.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls super.onCreate and initializes the delegate component. It must come first, because
        // everything below relies on both.
        initDependencies(savedInstanceState)
        ActivityAnimations.onCreateStart(this)
        ActivityAnimations.onCreateSetup(this)

        val defaultCenterSupplier = SuspendFunctionReference(
            1, this, RadarActivity::class.java, "defaultCenterSupplier",
            "defaultCenterSupplier(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 8,
        )
        val openWeatherArea = FunctionReferenceAdapter(
            1, this, RadarActivity::class.java, "openWeatherArea",
            "openWeatherArea(Ljp/co/weltalin/android/weather/core/common/geocoder/GeolocationAddress;)V", 0, 17,
        )
        val onMapLoadError = ActivityCallback(this, 6)
        delegate = RadarController(this, defaultCenterSupplier, openWeatherArea, onMapLoadError)

        // True only on a fresh launch with location permission granted. onNewIntent always passes
        // false.
        val isOnBoarding = savedInstanceState == null && LocationPermissions.isGranted(this)
        val launchParams = RadarLaunchRequest.parse(intent, isOnBoarding)

        val controller = delegate
        val activity = controller.activity
        val lifecycleRegistry = activity.lifecycleRegistry
        // Content now draws under the system bars. The two insets listeners set below are what
        // keep views clear of them.
        WindowCompatHelper.setDecorFitsSystemWindows(activity.window, false)
        // The token is set before the layout that holds the MapView is inflated.
        MapboxOptions.setAccessToken((controller.mapboxConfig.value as MapboxConfig).accessToken)
        // The loader thread starts only when the cache has no entries. Later creates reuse what it
        // loaded.
        if (MapDataCache.instance.entries().isEmpty()) {
            val loader = MapDataLoader(1)
            Thread(loader).start()
        }

        // Inflated without a parent. It becomes the content view only after every required view
        // has been found.
        val view = activity.layoutInflater.inflate(2131494251, null, false)
        // レイアウト内の必須ビューを順に取得し、見つからない ID があればループを抜けてエラーにする
        var missingViewId = 2131296339
        // The body runs at most once. It either finishes setup and returns, or breaks at the first
        // lookup that yields null, which leaves missingViewId holding that view's ID for the error
        // below.
        while (true) {
            val touchLayout = ViewLookup.findChildViewById(view, 2131296339) as InterceptableFrameLayout? ?: break
            missingViewId = 2131296341
            val headerSpace = ViewLookup.findChildViewById(view, 2131296341) as Space? ?: break
            missingViewId = 2131296559
            val titleIcon = ViewLookup.findChildViewById(view, 2131296559) as ImageView? ?: break
            missingViewId = 2131296879
            val titleText = ViewLookup.findChildViewById(view, 2131296879) as TextView? ?: break
            missingViewId = 2131296893
            val subtitleText = ViewLookup.findChildViewById(view, 2131296893) as TextView? ?: break
            missingViewId = 2131297438
            // The barriers and several spaces are only checked for presence. They are not passed
            // into RadarBinding.
            if (ViewLookup.findChildViewById(view, 2131297438) as Barrier? == null) break
            missingViewId = 2131297439
            if (ViewLookup.findChildViewById(view, 2131297439) as Barrier? == null) break
            missingViewId = 2131297440
            if (ViewLookup.findChildViewById(view, 2131297440) as Barrier? == null) break
            missingViewId = 2131297441
            if (ViewLookup.findChildViewById(view, 2131297441) as Barrier? == null) break
            missingViewId = 2131297442
            if (ViewLookup.findChildViewById(view, 2131297442) as Barrier? == null) break
            missingViewId = 2131297445
            val topSpace = ViewLookup.findChildViewById(view, 2131297445) as Space? ?: break
            missingViewId = 2131297446
            val bottomSpace = ViewLookup.findChildViewById(view, 2131297446) as Space? ?: break
            missingViewId = 2131297447
            if (ViewLookup.findChildViewById(view, 2131297447) as Space? == null) break
            missingViewId = 2131297448
            if (ViewLookup.findChildViewById(view, 2131297448) as Space? == null) break
            missingViewId = 2131297449
            if (ViewLookup.findChildViewById(view, 2131297449) as Space? == null) break
            missingViewId = 2131297450
            val guideline = ViewLookup.findChildViewById(view, 2131297450) as Guideline? ?: break
            missingViewId = 2131297451
            val sideSpace = ViewLookup.findChildViewById(view, 2131297451) as Space? ?: break
            missingViewId = 2131297544
            val headerImage = ViewLookup.findChildViewById(view, 2131297544) as ImageView? ?: break
            missingViewId = 2131297569
            val infoImage = ViewLookup.findChildViewById(view, 2131297569) as ImageView? ?: break
            missingViewId = 2131297618
            val menuImage = ViewLookup.findChildViewById(view, 2131297618) as ImageView? ?: break
            missingViewId = 2131297619
            val locationFab = ViewLookup.findChildViewById(view, 2131297619) as FloatingActionButton? ?: break
            missingViewId = 2131297630
            val mapInfoLayout = ViewLookup.findChildViewById(view, 2131297630) as LinearLayout? ?: break
            missingViewId = 2131297631
            val mapInfoTitle = ViewLookup.findChildViewById(view, 2131297631) as TextView? ?: break
            missingViewId = 2131297632
            val mapInfoText = ViewLookup.findChildViewById(view, 2131297632) as TextView? ?: break
            missingViewId = 2131297633
            val mapView = ViewLookup.findChildViewById(view, 2131297633) as MapView? ?: break
            missingViewId = 2131297634
            val mapFab = ViewLookup.findChildViewById(view, 2131297634) as FloatingActionButton? ?: break
            missingViewId = 2131297635
            val layerFab = ViewLookup.findChildViewById(view, 2131297635) as FloatingActionButton? ?: break
            missingViewId = 2131297680
            val modeLabel = ViewLookup.findChildViewById(view, 2131297680) as TextView? ?: break
            missingViewId = 2131297681
            val modeSwitchContainer = ViewLookup.findChildViewById(view, 2131297681) as LinearLayout? ?: break
            missingViewId = 2131297682
            val modeSwitchScroll = ViewLookup.findChildViewById(view, 2131297682) as HorizontalScrollView? ?: break
            missingViewId = 2131297844
            val playbackText = ViewLookup.findChildViewById(view, 2131297844) as TextView? ?: break
            missingViewId = 2131297845
            val actionImage = ViewLookup.findChildViewById(view, 2131297845) as ImageView? ?: break
            missingViewId = 2131297877
            val labelText = ViewLookup.findChildViewById(view, 2131297877) as TextView? ?: break
            missingViewId = 2131297941
            val badgeImage = ViewLookup.findChildViewById(view, 2131297941) as ImageView? ?: break
            missingViewId = 2131298101
            val timelineLayout = ViewLookup.findChildViewById(view, 2131298101) as ConstraintLayout? ?: break
            missingViewId = 2131298102
            val timelineText = ViewLookup.findChildViewById(view, 2131298102) as TextView? ?: break
            missingViewId = 2131298266
            val bannerLayout = ViewLookup.findChildViewById(view, 2131298266) as LinearLayout? ?: break
            missingViewId = 2131298267
            val sheetContainer = ViewLookup.findChildViewById(view, 2131298267) as FragmentContainerView? ?: break
            missingViewId = 2131298268
            val sheetHandle = ViewLookup.findChildViewById(view, 2131298268) as ImageView? ?: break
            missingViewId = 2131298269
            if (ViewLookup.findChildViewById(view, 2131298269) as Space? == null) break
            missingViewId = 2131298270
            val footerText = ViewLookup.findChildViewById(view, 2131298270) as TextView? ?: break

            // The inflated root must itself be a ConstraintLayout. Any other root type throws here
            // instead of reaching the error path.
            val rootLayout = view as ConstraintLayout
            controller.binding = RadarBinding(
                rootLayout, touchLayout, headerSpace, titleIcon,
                titleText, subtitleText, topSpace, bottomSpace, guideline,
                sideSpace, headerImage, infoImage, menuImage, locationFab,
                mapInfoLayout, mapInfoTitle, mapInfoText, mapView, mapFab,
                layerFab, modeLabel, modeSwitchContainer, modeSwitchScroll,
                playbackText, actionImage, labelText, badgeImage, timelineLayout,
                timelineText, bannerLayout, sheetContainer, sheetHandle, footerText,
            )
            activity.setContentView(rootLayout)
            val root = controller.binding.root
            val rootInsetsListener = RadarInsetsListener(controller, 0)
            val viewTags = ViewCompatStore.tags
            InsetsCompat.setOnApplyWindowInsetsListener(root, rootInsetsListener)
            InsetsCompat.setOnApplyWindowInsetsListener(activity.window.decorView, RadarInsetsListener(controller, 1))

            // バッジ更新の購読は一度だけ開始する
            val badgeViewModel = controller.radarViewModel()
            // The flag lives on the view model, which outlives a recreated activity. A
            // configuration change therefore does not start a second combined collection in the
            // view-model scope.
            if (!badgeViewModel.badgeObserving) {
                badgeViewModel.badgeObserving = true
                val radarModeState = badgeViewModel.radarModeState
                val radarBadges = badgeViewModel.radarBadges
                val clickedBadgeIds = badgeViewModel.clickedBadgeIds
                val tsunamiLevel = badgeViewModel.tsunamiLevel
                val updateRadarBadge = QuadFunctionReference(
                    5, badgeViewModel, RadarViewModel::class.java,
                    "updateRadarBadge",
                    "updateRadarBadge(Ljp/co/weltalin/android/weather/core/radar/RadarMode;Ljp/co/weltalin/android/weather/core/radar/badge/RadarBadges;Ljp/co/weltalin/android/weather/feature/radar/impl/RadarBadgeUpdateResolver\$ClickedBadgeIds;Ljp/co/weltalin/android/weather/core/common/weather/TsunamiLevel;)V",
                    4,
                )
                // The array order must match the parameters of updateRadarBadge: mode, badges,
                // clicked badge IDs, tsunami level.
                val sources = arrayOf<FlowSource>(radarModeState, radarBadges, clickedBadgeIds, tsunamiLevel)
                FlowLaunch.launchIn(ArrayCombinedFlow(sources, updateRadarBadge, 9), ViewModelScopes.of(badgeViewModel))
            }

            // Must run before launchState is read, because the code below uses its mode, screen
            // name, area code and limited flag.
            controller.radarViewModel().applyLaunchParams(launchParams, savedInstanceState)
            val launchState = controller.radarViewModel().launchState
            val tracker = controller.tracker()
            val screenName = launchState.screenName
            val limitedMode = launchState.limitedMode
            tracker.screenName = screenName
            val areaTracker = controller.tracker()
            val areaCode = launchState.areaCode
            val length = areaCode.length
            val logParams = areaTracker.logParams
            // s_area is present only for a non-empty area code. Removing it otherwise keeps an
            // earlier value from staying in the log parameters.
            if (length > 0) {
                logParams.map.put("s_area", areaCode)
            } else {
                logParams.map.remove("s_area")
            }
            CoroutineLaunch.launch(
                LifecycleHelpers.lifecycleScope(activity), null, null,
                ControllerBlock(0, null, controller), 3,
            )

            // On recreation the saved mode takes precedence over the mode from the intent.
            val initialMode = if (savedInstanceState != null) {
                val string = savedInstanceState.getString("KEY_RADAR_MODE")
                RadarModes.fromName(string)
            } else {
                controller.radarViewModel().launchState.mode
            }
            val windMode = RadarMode.WIND
            val snowDepthMode = RadarMode.SNOW_DEPTH
            val rainSnowMode = RadarMode.RAIN_SNOW
            // WIND is applied through a coroutine. Every other mode is resolved and selected
            // synchronously here.
            if (initialMode == windMode) {
                CoroutineLaunch.launch(
                    LifecycleHelpers.lifecycleScope(activity), null, null,
                    ModeBlock(controller, initialMode, null, 8), 3,
                )
            } else {
                // Starting in either of these modes turns on highlighting. It is applied further
                // down, once the mode switch adapter exists.
                if (initialMode == rainSnowMode || initialMode == snowDepthMode) {
                    controller.highlightNewModes = true
                }
                val resolvedMode = controller.resolveMode(initialMode)
                // An existing pending mode is kept; the value is set only when none is pending.
                if (controller.radarViewModel().pendingMode() == null) {
                    controller.radarViewModel().setPendingMode(resolvedMode)
                }
                val modeViewModel = controller.radarViewModel()
                val selectedMode = controller.resolveMode(resolvedMode)
                modeViewModel.selectedMode = selectedMode
                modeViewModel.selectedModeState.update(selectedMode)
            }

            // 地図の初期化
            val mapManagerCompanion = RadarMapManager.Companion
            val mapBinding = controller.binding
            val boundMapView = mapBinding.mapView
            val centerSupplier = controller.defaultCenterSupplier
            val mapManager = RadarMapManager(activity, boundMapView, centerSupplier)
            controller.mapManager = mapManager
            val mapViewModelLazy = mapManager.mapViewModel
            val mapViewModel = mapViewModelLazy.value as RadarMapViewModel
            // The same once-only guard. These collections run in the map view model's scope and
            // would otherwise be duplicated on every recreation.
            if (!mapViewModel.started) {
                mapViewModel.started = true
                CoroutineLaunch.launch(
                    ViewModelScopes.of(mapViewModel), null, null,
                    MapStateBlock(2, null, mapViewModel), 3,
                )
                val styleFlow = DistinctFlows.distinct(mapViewModel.styleState)
                val styleBlock = MapLayerBlock(1, null, mapViewModel)
                FlowLaunch.launchIn(OnEachFlow(styleFlow, styleBlock, 2), ViewModelScopes.of(mapViewModel))
                val layerSources = mapViewModel.layerSources
                val firstSource = layerSources.first as FlowWrapper
                val thirdSource = layerSources.third as MutableStateSource
                val secondSource = layerSources.second as MutableStateSource
                val layerTransform = LayerCombineTransform(5, null)
                // Sources go in as first, third, second. The transform receives its values in this
                // array order, not the triple's order, so swapping entries changes which value
                // lands in which argument.
                val sources = arrayOf<FlowSource>(firstSource, thirdSource, secondSource)
                val combined = CombineBlock(sources, null, layerTransform, 5)
                val mapped = MappedFlow(combined, 7)
                val updateBlock = LayerUpdateBlock(mapViewModel, null)
                FlowLaunch.launchIn(OnEachFlow(mapped, updateBlock, 2), ViewModelScopes.of(mapViewModel))
            }
            (mapViewModelLazy.value as RadarMapViewModel).largeScreen = activity.resources
                .getBoolean(2131034124)
            val overlayViewModel = mapManager.overlayViewModel
            // Activity-bound collections are registered again on each create. distinct drops
            // repeated equal values, so the block runs only on a change.
            LifecycleCollect.collect(
                DistinctFlows.distinct((overlayViewModel.value as OverlayViewModel).layers), activity,
                MapManagerBlock(mapManager, null, 6),
            )
            // Event flows are collected without distinct, so two equal events in a row are both
            // delivered.
            LifecycleCollect.collect(
                (overlayViewModel.value as OverlayViewModel).layerEvents, activity,
                MapManagerEventBlock(mapManager, null, 2),
            )
            LifecycleCollect.collect(
                (overlayViewModel.value as OverlayViewModel).layerCommands, activity,
                MapManagerBlock(mapManager, null, 7),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct((overlayViewModel.value as OverlayViewModel).layerVisibility), activity,
                MapManagerBlock(mapManager, null, 8),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct((mapManager.timeViewModel.value as TimeViewModel).currentTime), activity,
                MapManagerBlock(mapManager, null, 9),
            )
            val legendViewModel = mapManager.legendViewModel
            LifecycleCollect.collect(
                DistinctFlows.distinct((legendViewModel.value as LegendViewModel).layerVisible), activity,
                MapManagerBlock(mapManager, null, 10),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct((legendViewModel.value as LegendViewModel).layerOpacity), activity,
                MapManagerBlock(mapManager, null, 11),
            )
            val layerVisibility = mapManager.layerVisibility
            val legendLazy = layerVisibility.legendViewModelLazy as LazyHolder
            val layerHost = layerVisibility.host as RadarActivity
            val radarLazy = layerVisibility.radarViewModelLazy as LazyHolder
            val visibleFlow = DistinctFlows.distinct((legendLazy.value as LegendViewModel).layerVisible)
            val layerSettings = (radarLazy.value as RadarViewModel).layerSettings
            val pairTransform = PairTransform.INSTANCE
            LifecycleCollect.collect(
                CombinedFlow(visibleFlow, layerSettings, pairTransform, 1), layerHost,
                LayerVisibilityBlock(layerVisibility, null, 0),
            )
            val layerModeFlow = DistinctFlows.distinct((radarLazy.value as RadarViewModel).modeFlow)
            val legendModeFlow = DistinctFlows.distinct(
                ((layerVisibility.legendViewModelLazy as LazyHolder).value as LegendViewModel).legendMode,
            )
            val modeLegendCombine = CombineFunction(3, null, 5)
            LifecycleCollect.collect(
                CombinedFlow(layerModeFlow, legendModeFlow, modeLegendCombine, 1), layerHost,
                LayerVisibilityBlock(layerVisibility, null, 1),
            )
            LifecycleCollect.collect(
                (radarLazy.value as RadarViewModel).commands, layerHost,
                MapStateBlock(4, null, layerVisibility),
            )
            val lightningViewModel = mapManager.lightningViewModel
            LifecycleCollect.collect(
                DistinctFlows.distinct((lightningViewModel.value as LightningViewModel).state), activity,
                MapManagerBlock(mapManager, null, 12),
            )
            LifecycleCollect.collect(
                (lightningViewModel.value as LightningViewModel).events, activity,
                MapManagerEventBlock(mapManager, null, 3),
            )
            val rainViewModel = mapManager.rainViewModel
            LifecycleCollect.collect(
                DistinctFlows.distinct((rainViewModel.value as RainViewModel).state), activity,
                MapManagerBlock(mapManager, null, 0),
            )
            LifecycleCollect.collect(
                (rainViewModel.value as RainViewModel).events, activity,
                MapManagerEventBlock(mapManager, null, 0),
            )
            val snowViewModel = mapManager.snowViewModel
            LifecycleCollect.collect(
                DistinctFlows.distinct((snowViewModel.value as SnowViewModel).state), activity,
                MapManagerBlock(mapManager, null, 1),
            )
            LifecycleCollect.collect(
                (snowViewModel.value as SnowViewModel).events, activity,
                MapManagerEventBlock(mapManager, null, 1),
            )
            val overlayController = mapManager.overlayController
            val overlayHost = overlayController.activity
            LifecycleCollect.collect(
                overlayController.overlayViewModel().events, overlayHost,
                OverlayBlock(overlayController, null, 0),
            )
            StateFlows.observe(
                overlayController.stateViewModel().updates, overlayHost,
                OverlayBlock(overlayController, null, 1),
            )
            LifecycleCollect.collect(
                overlayController.stateViewModel().stateFlow(), overlayHost,
                OverlayBlock(overlayController, null, 2),
            )
            LifecycleCollect.collect(
                overlayController.stateViewModel().selection, overlayHost,
                OverlayBlock(overlayController, null, 3),
            )
            val sheetBinder = mapManager.sheetBinder
            val sheetHost = sheetBinder.host as RadarActivity
            LifecycleCollect.collect(
                ((sheetBinder.viewModelLazy as LazyHolder).value as RadarViewModel).uiEvents, sheetHost,
                SheetBlock(sheetBinder, null, 0),
            )
            LifecycleCollect.collect(
                FlowAdapters.adapt(sheetBinder.sheetViewModel().items), sheetHost,
                CollectBlock(19, null, sheetBinder),
            )
            LifecycleCollect.collect(
                sheetBinder.sheetViewModel().events, sheetHost,
                SheetBlock(sheetBinder, null, 1),
            )
            val panelBinder = mapManager.panelBinder
            val panelHost = panelBinder.host as RadarActivity
            LifecycleCollect.collect(
                ((panelBinder.viewModelLazy as LazyHolder).value as RadarViewModel).uiEvents, panelHost,
                PanelBlock(panelBinder, null, 0),
            )
            LifecycleCollect.collect(
                panelBinder.panelViewModel().state, panelHost,
                PanelBlock(panelBinder, null, 1),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct(mapManager.radarViewModel().modeFlow), activity,
                MapManagerBlock(mapManager, null, 2),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct(mapManager.radarViewModel().cameraPosition), activity,
                MapManagerBlock(mapManager, null, 3),
            )
            // Camera commands, moves and location events are not passed through distinct, so a
            // repeated equal command still acts.
            LifecycleCollect.collect(mapManager.radarViewModel().cameraCommands, activity, MapManagerBlock(mapManager, null, 4))
            StateFlows.observe(mapManager.radarViewModel().cameraMoves, activity, MapMoveBlock(mapManager, null))
            StateFlows.observe(mapManager.radarViewModel().locationEvents, activity, MapLocationBlock(mapManager, null))
            LifecycleCollect.collect(
                DistinctFlows.distinct(mapManager.radarViewModel().mapPadding), activity,
                MapManagerBlock(mapManager, null, 5),
            )
            val styleBinder = mapManager.styleBinder
            val styleViewModel = styleBinder.radarViewModel
            LifecycleCollect.collect(
                FlowCombine.combine(
                    styleViewModel.styleSettings, styleViewModel.areaState, DistinctFlows.distinct(styleViewModel.modeFlow),
                    TripleTransform(0, null, styleBinder),
                ),
                activity,
                ViewStateBlock(10, null, styleBinder),
            )
            // Through this observer the map follows the activity lifecycle.
            lifecycleRegistry.addObserver(MapLifecycleObserver(mapManager))

            // 保存済みのカメラ位置があれば復元し、なければ初期位置を求める
            val restoredCamera: CameraPosition?
            if (savedInstanceState != null) {
                var parcel: Any?
                try {
                    // A failed read of the saved parcel is caught and treated as no saved camera,
                    // so the restore does not crash.
                    parcel = BundleParcels.getParcelable(
                        savedInstanceState,
                        "KEY_CAMERA_OPTIONS", CameraPosition::class.java,
                    ) as Parcelable?
                } catch (e: Throwable) {
                    parcel = FailureResult(e)
                }
                // A FailureResult and a missing key both give null, which falls back to computing
                // the initial camera below.
                restoredCamera = (if (parcel is FailureResult) null else parcel) as CameraPosition?
            } else {
                restoredCamera = null
            }
            // A restored position goes straight into the view model. InitialCameraBlock runs only
            // on a fresh launch or when the saved state could not be read.
            if (restoredCamera != null) {
                mapManager.radarViewModel().cameraPosition.update(restoredCamera)
            } else {
                CoroutineLaunch.launch(
                    LifecycleHelpers.lifecycleScope(activity), null, null,
                    InitialCameraBlock(3, null, mapManager), 3,
                )
            }
            // Camera zoom stays within 1.0 to 15.0. The bounds are applied before setupMap and
            // before the camera and error listeners are subscribed.
            val options = CameraBoundsOptions.Builder()
                .maxZoom(15.0).minZoom(1.0).build()
            val mapboxMap = mapManager.mapboxMap
            mapboxMap.setBounds(options)
            mapManager.setupMap()
            mapboxMap.subscribeCameraChanged(CameraChangedListener(mapManager, 16))
            mapboxMap.subscribeMapLoadingError(MapLoadingErrorListener(mapManager, 0))
            val gestureListener = GestureListener(mapManager)
            mapboxMap.gesturesPlugin(GestureConfig(gestureListener, 1))

            val startViewModel = controller.radarViewModel()
            CoroutineLaunch.launch(
                ViewModelScopes.of(startViewModel), null, null,
                ViewModelStartBlock(startViewModel, null, 0), 3,
            )
            // INVISIBLE keeps the container's layout space while it is hidden.
            controller.binding.modeSwitchContainer.visibility = View.INVISIBLE
            CoroutineLaunch.launch(
                LifecycleHelpers.lifecycleScope(activity), null, null,
                ControllerStartBlock(5, null, controller), 3,
            )

            // モード切り替え
            val adapterCompanion = ModeSwitchAdapter.Companion
            val modeBinding = controller.binding
            val modeScroll = modeBinding.modeSwitchScroll
            val modeContainer = modeBinding.modeSwitchContainer
            val modeSelected = ModeSelectedCallback(controller, 2)
            val modeSwitchAdapter = ModeSwitchAdapter(activity, modeScroll, modeContainer, modeSelected)
            controller.modeSwitchAdapter = modeSwitchAdapter
            // Refresh only when the flag actually changes, so the switch is not rebuilt
            // needlessly.
            if (modeSwitchAdapter.limitedMode != limitedMode) {
                modeSwitchAdapter.limitedMode = limitedMode
                modeSwitchAdapter.refresh()
            }
            CoroutineLaunch.launch(
                LifecycleHelpers.lifecycleScope(activity), null, null,
                ControllerBlock(5, null, controller), 3,
            )
            // Needs controller.modeSwitchAdapter, which is assigned above. Both new modes are
            // marked and the switch is rebuilt once.
            if (controller.highlightNewModes) {
                val adapter = controller.modeSwitchAdapter
                val highlightedModes = adapter.highlightedModes
                highlightedModes.put(rainSnowMode, true)
                highlightedModes.put(snowDepthMode, true)
                adapter.refresh()
            }
            LifecycleCollect.collect(
                DistinctFlows.distinct(controller.radarViewModel().availableModes), activity,
                ControllerCollectBlock(5, null, controller),
            )
            // In limited mode the banner is removed from layout (GONE), not just hidden.
            controller.binding.bannerLayout.visibility = if (!limitedMode) View.VISIBLE else View.GONE
            val loadViewModel = controller.radarViewModel()
            CoroutineLaunch.launch(
                ViewModelScopes.of(loadViewModel), null, null,
                ViewModelLoadBlock(loadViewModel, null, 1), 3,
            )
            LifecycleCollect.collect(controller.radarViewModel().promotionState, activity, LimitedModeBlock(controller, limitedMode, null))

            controller.binding.menuImage.setOnClickListener(ControllerClickListener(controller, 1))
            controller.binding.mapFab.setOnClickListener(ControllerClickListener(controller, 2))
            controller.binding.layerFab.setOnClickListener(ControllerClickListener(controller, 3))
            controller.binding.bannerLayout.setOnClickListener(ControllerClickListener(controller, 4))
            controller.binding.headerImage.setOnClickListener(ControllerClickListener(controller, 5))
            controller.binding.badgeImage.setOnClickListener(ControllerClickListener(controller, 6))
            controller.binding.labelText.setOnClickListener(ControllerClickListener(controller, 7))

            val infoIcon = controller.binding.infoImage
            val modeInfoController = ModeInfoController(activity, infoIcon)
            controller.modeInfoController = modeInfoController
            lifecycleRegistry.addObserver(ModeInfoObserver(modeInfoController, 0))
            infoIcon.setOnClickListener(DelegatingClickListener(modeInfoController, 3))
            LifecycleCollect.collect(
                DistinctFlows.distinct((modeInfoController.radarViewModel.value as RadarViewModel).modeFlow), activity,
                ViewStateBlock(7, null, modeInfoController),
            )
            LifecycleCollect.collect(controller.radarViewModel().areaState, activity, ControllerCollectBlock(1, null, controller))

            val permissionHelper = controller.locationPermissionHelper
            val permissionHost: FragmentHostActivity = permissionHelper.host as RadarActivity
            val permissionResult = ResultCallback(permissionHelper, 7)
            // A fragment result listener tied to a lifecycle owner is dropped when that owner is
            // destroyed, so it is registered again on every create. The key must match the one
            // used when the result is set.
            permissionHost.fragmentManager().setFragmentResultListener(
                "RadarActivity:REQUEST_FINE_LOCATION",
                permissionHost, FragmentResultAdapter(permissionResult, 3),
            )
            controller.binding.locationFab.setOnClickListener(ControllerClickListener(controller, 0))

            // ボトムシート関連
            val sheetBinding = controller.binding
            val sheetController = RadarSheetController(activity, sheetBinding)
            controller.sheetController = sheetController
            val interceptLayout = sheetBinding.touchLayout
            val touchHandler = sheetController.touchHandler
            // The sheet's touch handler receives both the direct touches and the intercept
            // decisions of the touch layout.
            interceptLayout.setOnTouchListener(touchHandler.touchListener)
            interceptLayout.setOnInterceptTouchListener(touchHandler.interceptListener)
            val areaSheet = sheetController.areaSheet
            LifecycleCollect.collect(
                areaSheet.radarViewModel().uiEvents, areaSheet.owner,
                SheetPartBlock(areaSheet, null, 0),
            )
            val modeSheet = sheetController.modeSheet
            LifecycleCollect.collect(
                (modeSheet.radarViewModel.value as RadarViewModel).uiEvents, modeSheet.owner,
                ViewStateBlock(28, null, modeSheet),
            )
            val layerSheet = sheetController.layerSheet
            LifecycleCollect.collect(
                layerSheet.radarViewModel().uiEvents, layerSheet.owner,
                MapLayerBlock(2, null, layerSheet),
            )
            val infoSheet = sheetController.infoSheet
            LifecycleCollect.collect(
                (infoSheet.radarViewModel.value as RadarViewModel).uiEvents, infoSheet.owner,
                ViewStateBlock(9, null, infoSheet),
            )
            val pointSheet = sheetController.pointSheet
            LifecycleCollect.collect(
                pointSheet.radarViewModel().uiEvents, pointSheet.owner,
                ViewStateBlock(19, null, pointSheet),
            )
            val listSheet = sheetController.listSheet
            LifecycleCollect.collect(
                listSheet.radarViewModel().uiEvents, listSheet.owner,
                ViewStateBlock(24, null, listSheet),
            )
            val weugcSheet = sheetController.weugcSheet
            val weugcHost = weugcSheet.activity
            val agreementGuide = AgreementGuideDialogFragment.Companion
            val agreementResult = ResultCallback(weugcSheet, 20)
            // The same pattern for the agreement guide result, registered on every create with the
            // sheet's activity as owner.
            weugcHost.fragmentManager().setFragmentResultListener(
                "WeugcSheetController:REQUEST_AGREEMENT_GUIDE",
                weugcHost, FragmentResultAdapter(agreementResult, 0),
            )
            LifecycleCollect.collect(
                (weugcSheet.radarViewModel.value as RadarViewModel).uiEvents, weugcHost,
                MapLayerBlock(0, null, weugcSheet),
            )
            val detailSheet = sheetController.detailSheet
            LifecycleCollect.collect(
                (detailSheet.radarViewModel.value as RadarViewModel).uiEvents, detailSheet.owner,
                ViewStateBlock(15, null, detailSheet),
            )
            val statusSheet = sheetController.statusSheet
            LifecycleCollect.collect(
                (statusSheet.radarViewModel.value as RadarViewModel).uiEvents, statusSheet.owner,
                ViewStateBlock(27, null, statusSheet),
            )
            LifecycleCollect.collect(
                (sheetController.radarViewModel.value as RadarViewModel).selectedModeState, activity,
                SheetStateBlock(sheetController, null, 0),
            )
            val sheetStateBlock = SheetStateBlock(sheetController, null, 1)
            LifecycleCollect.collect(sheetController.sheetStates, activity, sheetStateBlock)

            val sheetFragmentView = controller.binding.sheetContainer
            controller.sheetFragmentController = SheetFragmentController(activity, sheetFragmentView)
            val timelineModeFlow = DistinctFlows.distinct(controller.radarViewModel().modeFlow)
            val timelineState = controller.radarViewModel().timelineState
            val timelineCombine = CombineFunction(3, null, 2)
            LifecycleCollect.collect(
                DistinctFlows.distinct(CombinedFlow(timelineModeFlow, timelineState, timelineCombine, 1)), activity,
                ControllerBlock(2, null, controller),
            )
            activity.backDispatcher().addCallback(controller.backPressedCallback)

            val holderBinding = controller.binding
            val bindingHolder = ViewBindingHolder(0)
            bindingHolder.binding = holderBinding
            bindingHolder.listener = HolderCallback(bindingHolder, 11)
            controller.bindingHolder = bindingHolder

            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(1, null, controller),
                ),
                activity,
                ControllerCollectBlock(2, null, controller),
            )
            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(2, null, controller),
                ),
                activity,
                ControllerCollectBlock(3, null, controller),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct(controller.settingsViewModel().changes), activity,
                ControllerCollectBlock(6, null, controller),
            )
            val alertState = (controller.alertViewModel.value as AlertViewModel).state
            LifecycleCollect.collect(
                StateFlowWrapper(alertState, 0), activity,
                ControllerCollectBlock(7, null, controller),
            )
            LifecycleCollect.collect(
                DistinctFlows.distinct(controller.radarViewModel().modeFlow), activity,
                ControllerCollectBlock(8, null, controller),
            )
            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(4, null, controller),
                ),
                activity,
                ControllerCollectBlock(9, null, controller),
            )
            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(5, null, controller),
                ),
                activity,
                ControllerBlock(6, null, controller),
            )
            StateFlows.observe(controller.radarViewModel().messages, activity, ControllerCollectBlock(10, null, controller))

            val actionViewModel = controller.radarViewModel()
            val actionMapViewModel = controller.mapViewModel()
            val actionBinding = controller.binding
            val timeSeriesViewModel = controller.timeSeriesViewModel.value as TimeSeriesViewModel
            val actionTracker = controller.tracker()
            val actionHelper = RadarUiHelper(actionViewModel, actionMapViewModel, actionBinding, timeSeriesViewModel, actionTracker)
            val actionModeFlow = actionViewModel.modeFlow
            val weugcState = actionMapViewModel.weugcState
            actionBinding.actionImage.setOnClickListener(DelegatingClickListener(actionHelper, 5))
            val weugcSelection = weugcState.selection
            val selectionFlow = DistinctFlows.distinct(
                FlowFilters.filter(
                    DistinctFlows.distinct(actionModeFlow),
                    SelectionPredicate(1, null, weugcSelection),
                ),
            )
            LifecycleCollect.collect(
                FlowWrapper(selectionFlow, 1), activity,
                ActionBlock(10, null, actionHelper),
            )
            val overlayVisible = actionViewModel.overlayVisible
            val overlayEnabled = actionViewModel.overlayEnabled
            val overlayCombine = PairCombine(3, null, 2)
            LifecycleCollect.collect(
                FlowCombine.combine(
                    DistinctFlows.distinct(CombinedFlow(overlayVisible, overlayEnabled, overlayCombine, 1)),
                    DistinctFlows.distinct(actionModeFlow), weugcState.selection,
                    TripleTransform(1, null, actionHelper),
                ),
                activity,
                ViewStateBlock(17, null, actionHelper),
            )
            // collectLatest: a new dialog event cancels the handling of the previous one if it is
            // still running.
            LifecycleCollect.collectLatest(controller.radarViewModel().dialogEvents, activity, ActionBlock(9, null, controller))
            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(0, null, controller),
                ),
                activity,
                ControllerCollectBlock(0, null, controller),
            )
            LifecycleCollect.collect(
                FlowFilters.filter(
                    DistinctFlows.distinct(controller.radarViewModel().modeFlow),
                    ModePredicate(3, null, controller),
                ),
                activity,
                ControllerCollectBlock(4, null, controller),
            )
            val areaState = controller.radarViewModel().areaState
            val areaModeFlow = DistinctFlows.distinct(controller.radarViewModel().modeFlow)
            val areaModeCombine = CombineFunction(3, null, 3)
            LifecycleCollect.collect(
                CombinedFlow(areaState, areaModeFlow, areaModeCombine, 1), activity,
                AreaModeBlock(0, null, controller),
            )

            val timelineBinding = controller.binding
            val timelineViewModel = controller.radarViewModel()
            val timelineMapViewModel = controller.mapViewModel()
            val timelineHelper = RadarUiHelper(activity, timelineBinding, timelineViewModel, timelineMapViewModel)
            // Frame events, playback state and frame index use collectLatest, so only the newest
            // value's handling runs to completion.
            LifecycleCollect.collectLatest(timelineMapViewModel.frameEvents, activity, TimelineBlock(timelineHelper, null, 1))
            LifecycleCollect.collectLatest(timelineMapViewModel.playbackState, activity, CollectBlock(27, null, timelineHelper))
            LifecycleCollect.collectLatest(timelineMapViewModel.frameIndex, activity, TimelineBlock(timelineHelper, null, 0))
            val noticeObserver = controller.noticeObserver.value as NoticeObserver
            LifecycleCollect.collect(
                noticeObserver.events, noticeObserver.owner,
                NoticeBlock(19, null, noticeObserver),
            )

            // A WEUGC launch selects the post first and only then waits for a loaded event before
            // targeting.
            if (launchState.mode == RadarMode.WEUGC) {
                val weugcPostId = launchState.weugcPostId
                val weugcMapViewModel = controller.mapViewModel()
                weugcMapViewModel.weugcState.select(weugcPostId)
                val weugcTargetId = launchState.weugcTargetId
                // collectFirst reacts only to the first loaded event, and only when a target ID
                // was given.
                if (weugcTargetId.length > 0) {
                    LifecycleCollect.collectFirst(
                        controller.mapViewModel().loadedEvents, activity,
                        WeugcTargetBlock(controller, weugcTargetId, null, 12),
                    )
                }
                CoroutineLaunch.launch(
                    LifecycleHelpers.lifecycleScope(activity), null, null,
                    ModeBlock(controller, launchState, null, 7), 3,
                )
            }
            if (launchState.mode == RadarMode.QUAKE) {
                val quakeId = launchState.quakeId
                // An empty quake ID leaves the current selection untouched.
                if (quakeId.length > 0) {
                    val quakeViewModel = controller.quakeViewModel.value as QuakeViewModel
                    quakeViewModel.selectedQuakeId = quakeId
                }
            }

            controller.updateLocationAccess()
            val controllerActivity = controller.activity
            controllerActivity.lifecycleRegistry.addObserver(ControllerLifecycleObserver(controller, 1))
            // 位置情報（おおよその位置）の許可状態の変化を監視し、破棄時に監視を止める
            val systemService = controllerActivity.getSystemService(AppOpsManager::class.java)
            // getSystemService can return null. In that case changes to the coarse-location
            // permission are not watched.
            if (systemService != null) {
                // The system service keeps the listener beyond the activity, so the controller is
                // held only weakly and can still be collected. Watching is also stopped explicitly
                // on destroy.
                val reference = WeakReference(controller)
                val opListener = CoarseLocationOpListener(reference)
                systemService.startWatchingMode(
                    "android:coarse_location",
                    controllerActivity.packageName, opListener,
                )
                LifecycleActions.runOnDestroy(StopWatchingRunnable(systemService, opListener, 13), controllerActivity)
            }
            lifecycleRegistry.addObserver(ControllerLifecycleObserver(controller, 0))
            // The current location is requested only on a fresh launch that asked for it, and
            // never for TYPHOON.
            if (savedInstanceState == null && launchParams.mode != RadarMode.TYPHOON &&
                launchParams.requestLocation
            ) {
                controller.radarViewModel().requestCurrentLocation()
            }
            // The pending mode is applied only on a fresh launch. After recreation the restored
            // state is used instead.
            if (savedInstanceState == null) {
                val pendingMode = controller.radarViewModel().pendingMode()
                if (pendingMode != null) {
                    CoroutineLaunch.launch(
                        LifecycleScopes.coroutineScope(controller.activity.currentLifecycle()), null, null,
                        CombineBlock(launchParams, controller, pendingMode, null, 12),
                        3,
                    )
                }
            }

            LifecycleCollect.collect(myAreaRepository.areasFlow(), this, ViewStateBlock(16, null, this))
            // Runs last, after all bindings and collections above are in place.
            radarViewHolder.run()
            // Tracked only on a fresh launch, so recreation does not count the events twice.
            if (savedInstanceState == null) {
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_1"))
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_2"))
            }
            return
        }
        // Reached only through a break above. It reports, by resource name, the first required
        // view that was absent.
        ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The component is destroyed after super.onDestroy. getDelegateComponent would create one
        // if none existed yet.
        getDelegateComponent().destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this one.
        setIntent(intent)

        // Parsed with isOnBoarding false and applied without saved state, so the new intent's
        // parameters replace the current launch state.
        val launchParams = RadarLaunchRequest.parse(intent, false)
        val controller = delegate
        controller.radarViewModel().applyLaunchParams(launchParams, null)
        val launchState = controller.radarViewModel().launchState
        val modeSwitchAdapter = controller.modeSwitchAdapter
        val limitedMode = launchState.limitedMode
        val mode = launchState.mode
        // The same change check as in onCreate, so the switch is rebuilt only when limited mode
        // flips.
        if (modeSwitchAdapter.limitedMode != limitedMode) {
            modeSwitchAdapter.limitedMode = limitedMode
            modeSwitchAdapter.refresh()
        }
        val tracker = controller.tracker()
        val screenName = launchState.screenName
        tracker.screenName = screenName
        val areaTracker = controller.tracker()
        val areaCode = launchState.areaCode
        val length = areaCode.length
        val logParams = areaTracker.logParams
        if (length > 0) {
            logParams.map.put("s_area", areaCode)
        } else {
            logParams.map.remove("s_area")
        }

        // The camera moves only when the intent gives a center and the mode is not TYPHOON. Zoom
        // comes from the launch state.
        if (mode != RadarMode.TYPHOON) {
            val center = launchState.center
            if (center != null) {
                val radarViewModel = controller.radarViewModel()
                val cameraPosition = CameraPosition(center, launchState.zoom)
                radarViewModel.cameraPosition.update(cameraPosition)
            }
        }
        val radarViewModel = controller.radarViewModel()
        // Unlike onCreate, no pending mode is set here. The mode is resolved and selected
        // directly.
        val selectedMode = controller.resolveMode(mode)
        radarViewModel.selectedMode = selectedMode
        radarViewModel.selectedModeState.update(selectedMode)
        controller.settingsViewModel().refreshRequested = true
    }

    override fun onPause() {
        super.onPause()
        // Wall-clock milliseconds, shared through PauseClock. A change to the device clock shifts
        // this value.
        PauseClock.lastPauseTime = System.currentTimeMillis()
    }

    /**
     * 現在のカメラ位置とモードを保存する。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val controller = delegate
        val mapManager = controller.mapManager
        // The position is read from the live map, not the view model, so movement since the last
        // update is kept. It is written back to the view model before being put in the bundle.
        val cameraValues = CameraStates.toCameraValues(mapManager.mapboxMap.cameraState)
        val radarViewModel = mapManager.radarViewModel()
        val cameraPosition = CameraPosition(cameraValues.center, cameraValues.zoom)
        radarViewModel.cameraPosition.update(cameraPosition)
        // The keys and the mode name must match what onCreate reads back: KEY_RADAR_MODE through
        // RadarModes.fromName, and KEY_CAMERA_OPTIONS as a CameraPosition parcel.
        outState.putString("KEY_RADAR_MODE", controller.radarViewModel().currentMode().name)
        outState.putParcelable(
            "KEY_CAMERA_OPTIONS",
            StateFlows.valueOf(controller.radarViewModel().cameraPosition) as CameraPosition?,
        )
    }

    /** ActivityDelegate を取得する（ダブルチェック付き遅延初期化） */
    fun getDelegateComponent(): ActivityDelegate {
        // The first check runs without the lock, so calls after creation are lock-free. The second
        // check inside the lock stops two threads that both saw null from each creating an
        // ActivityDelegate.
        if (delegateComponent == null) {
            synchronized(lock) {
                if (delegateComponent == null) {
                    delegateComponent = ActivityDelegate(this)
                }
            }
        }
        // Non-null here, because either an earlier call set it or the block above just did.
        return delegateComponent!!
    }

    /**
     * 起動直後の地図の中心位置を決定する。
     *
     * - 位置情報の権限あり: 現在地キャッシュが有効ならその座標
     * - それ以外: 詳細画面で選択していた地点、見つからなければ登録地点の先頭の座標
     */
    suspend fun defaultCenterSupplier(): LatLng? {
        if (LocationPermissions.isGranted(this)) {
            val cached = CoroutineUtils.first(currentAreaCacheRepository.cache) as Area
            if (cached.isValid()) {
                // Coordinates are stored as text. If either fails to parse, the method falls
                // through to the registered areas rather than returning a partial point.
                val lat = NumberParsing.toDoubleOrNull(cached.latitude)
                val lng = NumberParsing.toDoubleOrNull(cached.longitude)
                if (lat != null && lng != null) {
                    return LatLng(lat, lng)
                }
            }
        }
        val targetAreaId = detailUiRecordRepository.load().areaId
        var area = myAreaRepository.findArea(targetAreaId)
        // The area from the detail record may no longer be registered. In that case the first
        // registered area is used.
        if (area == null) {
            area = myAreaRepository.firstArea()
        }
        if (area != null) {
            return LatLng(area.latitude.toDouble(), area.longitude.toDouble())
        }
        // Null when the cache gave nothing usable and no area is registered.
        return null
    }

    /**
     * super.onCreate を呼び出し、コンポーネントを初期化する。
     */
    fun initDependencies(savedInstanceState: Bundle?) {
        // onCreate reaches super.onCreate only through this method. Component init must follow it.
        super.onCreate(savedInstanceState)
        getDelegateComponent().init()
    }
}
