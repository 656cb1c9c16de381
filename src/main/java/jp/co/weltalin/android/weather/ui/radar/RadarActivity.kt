/*
 * Runs the radar screen. onCreate inflates the layout, checks that every required view exists, and
 * builds the binding held by a RadarActivityDelegateImpl. It then connects the view model's flows
 * to the Mapbox manager, mode switcher, action sheets, legend, timeline and messages, each through
 * a coroutine in lifecycleScope. The delegate's view model is the shared state: its mode and
 * radarState carry mode changes, and several sheets write frameOffset, which one collector passes
 * to the map layers and the timeline. Intent extras set the launch mode, center and zoom, and
 * onNewIntent reapplies them; onSaveInstanceState stores the mode and camera for onCreate to
 * restore, and onStop persists the zoom.
 */
package jp.co.weltalin.android.weather.ui.radar

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import androidx.lifecycle.viewModelScope
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mapbox.common.MapboxOptions
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import domain.DetailUiRecordRepository
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.FailToLoadMapFlatMapper
import jp.co.weltalin.android.weather.feature.radar.impl.LegendManager
import jp.co.weltalin.android.weather.feature.radar.impl.RegisterModeCollector
import jp.co.weltalin.android.weather.feature.radar.impl.MapTimePresenter
import jp.co.weltalin.android.weather.feature.radar.impl.ModeSwitchAdapter
import jp.co.weltalin.android.weather.feature.radar.impl.RadarActivityDelegateImpl
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModelBadgeIdsCollector
import jp.co.weltalin.android.weather.feature.radar.impl.updateBadges
import jp.co.weltalin.android.weather.feature.radar.impl.updateRadarBadge
import jp.co.weltalin.android.weather.feature.radar.impl.SetUpRadarStatus1
import jp.co.weltalin.android.weather.feature.radar.impl.SetUpReloadObserver1
import jp.co.weltalin.android.weather.feature.radar.impl.setUpFailToLoadMapObserver2
import jp.co.weltalin.android.weather.feature.radar.impl.saveZoomLevel
import jp.co.weltalin.android.weather.feature.radar.impl.updateMapTime
import jp.co.weltalin.android.weather.feature.radar.impl.zoomOnTyphoonEntire
import jp.co.weltalin.android.weather.feature.radar.impl.setUpTelemetry
import jp.co.weltalin.android.weather.feature.radar.impl.reloadEarthquake
import jp.co.weltalin.android.weather.feature.radar.impl.setUpDisasterModes
import jp.co.weltalin.android.weather.feature.radar.impl.setUpRainbandMessage
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManager
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver1
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver10
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver11
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver12
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver13
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver14
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver18
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver5
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver2
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver9
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManagerInitObserver8
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.WindModeHelper
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.emitModeMessages
import jp.co.weltalin.android.weather.feature.radar.impl.showModeMessage
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.ActionSheetManager
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.RainSheetStartCollector
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.SnowCoverSheetControllerStart1
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.TyphoonStateCollector
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.handleRadarState
import jp.co.weltalin.android.weather.feature.radar.impl.tutorial.RadarTutorialView
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import unnamed.BaseComponentActivity
import unnamed.RadarBinding
import unnamed.RadarUiHelper

/**
 * 雨雲レーダー画面のアクティビティ
 *
 * 画面の初期化、Intent の再受信、状態の保存を担当する。
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RadarActivity : BaseComponentActivity() {

    /**
     * Assigned first in onCreate and read by every lifecycle method after it; it holds the
     * binding, view model, Mapbox manager, mode switch adapter and time presenter that the
     * collectors share.
     */
    lateinit var delegate: RadarActivityDelegateImpl

    /**
     * Its address flow's replay cache gives defaultCenterSupplier the cached current location.
     */
    @Inject
    lateinit var currentAreaCacheRepository: CurrentAreaCacheRepository

    /**
     * Looked up by area id, and for its first area, when no usable current location exists.
     */
    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    /**
     * Its stored record supplies the area id tried before the first registered area.
     */
    @Inject
    lateinit var detailUiRecordRepository: DetailUiRecordRepository

    /** A granted fine location permission goes on to the current location. */
    private val finePermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) delegate.viewModel.goCurrentLocation()
    }

    /** The launch's mode, center and zoom, from the extras RadarStarter puts in the intent. */
    private val launchMode get() = RadarMode.fromName(intent.getStringExtra("EXTRA_MODE"))

    /**
     * Both extras are strings, and a missing or unparsable value for either gives null, so no
     * center is used. Example: "10.5" and "20.25" give Point.fromLngLat(20.25, 10.5), with
     * longitude first.
     */
    private val launchCenter: Point?
        get() {
            val lat = intent.getStringExtra("EXTRA_LATITUDE")?.toDoubleOrNull() ?: return null
            val lon = intent.getStringExtra("EXTRA_LONGITUDE")?.toDoubleOrNull() ?: return null
            return Point.fromLngLat(lon, lat)
        }

    /**
     * The extra's presence decides between a zoom and null. When the extra is present,
     * DEFAULT_ZOOM is only getDoubleExtra's fallback for a value that is not a double.
     */
    private val launchZoom: Double?
        get() = if (intent.hasExtra("EXTRA_ZOOM_LEVEL")) intent.getDoubleExtra("EXTRA_ZOOM_LEVEL", DEFAULT_ZOOM) else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before anything else, since every later step and the other lifecycle methods
        // reach the view model, binding and map through it.
        delegate = RadarActivityDelegateImpl(this)

        val controller = delegate
        val activity = controller.activity
        // The access token is set before the layout holding the MapView is inflated.
        MapboxOptions.accessToken = getString(R.string.wr_mapbox_access_token)

        // Inflated without a parent. It becomes the content view only after every required view
        // has been found.
        val view = activity.layoutInflater.inflate(2131494251, null, false)
        // レイアウト内の必須ビューを順に取得し、見つからない ID があればループを抜けてエラーにする
        var missingViewId = 2131296339
        // The loop body runs once: a missing view breaks out, and the return at the end leaves the
        // method. missingViewId is updated before each lookup, so after a break it holds the ID
        // that was not found, and the throw after the loop names it.
        while (true) {
            val actionSheet = view.findViewById<View>(2131296339) as InterceptableFrameLayout? ?: break
            missingViewId = 2131296341
            val headerSpace = view.findViewById<View>(2131296341) as Space? ?: break
            missingViewId = 2131296559
            val titleIcon = view.findViewById<View>(2131296559) as ImageView? ?: break
            missingViewId = 2131296879
            val titleText = view.findViewById<View>(2131296879) as TextView? ?: break
            missingViewId = 2131296893
            val subtitleText = view.findViewById<View>(2131296893) as TextView? ?: break
            missingViewId = 2131297438
            // The barriers and some of the spaces are only checked for presence; they are not
            // passed to the binding.
            if (view.findViewById<View>(2131297438) as Barrier? == null) break
            missingViewId = 2131297439
            if (view.findViewById<View>(2131297439) as Barrier? == null) break
            missingViewId = 2131297440
            if (view.findViewById<View>(2131297440) as Barrier? == null) break
            missingViewId = 2131297441
            if (view.findViewById<View>(2131297441) as Barrier? == null) break
            missingViewId = 2131297442
            if (view.findViewById<View>(2131297442) as Barrier? == null) break
            missingViewId = 2131297445
            val topSpace = view.findViewById<View>(2131297445) as Space? ?: break
            missingViewId = 2131297446
            val bottomSpace = view.findViewById<View>(2131297446) as Space? ?: break
            missingViewId = 2131297447
            if (view.findViewById<View>(2131297447) as Space? == null) break
            missingViewId = 2131297448
            if (view.findViewById<View>(2131297448) as Space? == null) break
            missingViewId = 2131297449
            if (view.findViewById<View>(2131297449) as Space? == null) break
            missingViewId = 2131297450
            val guideline = view.findViewById<View>(2131297450) as Guideline? ?: break
            missingViewId = 2131297451
            val sideSpace = view.findViewById<View>(2131297451) as Space? ?: break
            missingViewId = 2131297544
            val headerImage = view.findViewById<View>(2131297544) as ImageView? ?: break
            missingViewId = 2131297569
            val legendImage = view.findViewById<View>(2131297569) as ImageView? ?: break
            missingViewId = 2131297618
            val menuImage = view.findViewById<View>(2131297618) as ImageView? ?: break
            missingViewId = 2131297619
            val locationFab = view.findViewById<View>(2131297619) as FloatingActionButton? ?: break
            missingViewId = 2131297630
            val mapInfoLayout = view.findViewById<View>(2131297630) as LinearLayout? ?: break
            missingViewId = 2131297631
            val mapInfoTitle = view.findViewById<View>(2131297631) as TextView? ?: break
            missingViewId = 2131297632
            val mapInfoText = view.findViewById<View>(2131297632) as TextView? ?: break
            missingViewId = 2131297633
            val mapView = view.findViewById<View>(2131297633) as MapView? ?: break
            missingViewId = 2131297634
            val mapFab = view.findViewById<View>(2131297634) as FloatingActionButton? ?: break
            missingViewId = 2131297635
            val layerFab = view.findViewById<View>(2131297635) as FloatingActionButton? ?: break
            missingViewId = 2131297680
            val modeLabel = view.findViewById<View>(2131297680) as TextView? ?: break
            missingViewId = 2131297681
            val modeSwitchContainer = view.findViewById<View>(2131297681) as LinearLayout? ?: break
            missingViewId = 2131297682
            val modeSwitchScroll = view.findViewById<View>(2131297682) as HorizontalScrollView? ?: break
            missingViewId = 2131297844
            val playbackText = view.findViewById<View>(2131297844) as TextView? ?: break
            missingViewId = 2131297845
            val actionImage = view.findViewById<View>(2131297845) as ImageView? ?: break
            missingViewId = 2131297877
            val labelText = view.findViewById<View>(2131297877) as TextView? ?: break
            missingViewId = 2131297941
            val badgeImage = view.findViewById<View>(2131297941) as ImageView? ?: break
            missingViewId = 2131298101
            val timelineLayout = view.findViewById<View>(2131298101) as ConstraintLayout? ?: break
            missingViewId = 2131298102
            val timelineText = view.findViewById<View>(2131298102) as TextView? ?: break
            missingViewId = 2131298266
            val bannerLayout = view.findViewById<View>(2131298266) as LinearLayout? ?: break
            missingViewId = 2131298267
            val sheetContainer = view.findViewById<View>(2131298267) as FragmentContainerView? ?: break
            missingViewId = 2131298268
            val sheetHandle = view.findViewById<View>(2131298268) as ImageView? ?: break
            missingViewId = 2131298269
            if (view.findViewById<View>(2131298269) as Space? == null) break
            missingViewId = 2131298270
            val footerText = view.findViewById<View>(2131298270) as TextView? ?: break

            // The inflated root is cast to ConstraintLayout, so a layout with a different root
            // type throws ClassCastException here.
            val rootLayout = view as ConstraintLayout
            // The arguments are matched by position, so swapping two views of the same type on
            // either side would still compile but bind the wrong views.
            controller.binding = RadarBinding(
                rootLayout, actionSheet, headerSpace, titleIcon,
                titleText, subtitleText, topSpace, bottomSpace, guideline,
                sideSpace, headerImage, legendImage, menuImage, locationFab,
                mapInfoLayout, mapInfoTitle, mapInfoText, mapView, mapFab,
                layerFab, modeLabel, modeSwitchContainer, modeSwitchScroll,
                playbackText, actionImage, labelText, badgeImage, timelineLayout,
                timelineText, bannerLayout, sheetContainer, sheetHandle, footerText,
            )
            activity.setContentView(rootLayout)

            // A recreated activity keeps its saved mode, and a fresh start takes the intent's
            // mode. Both paths go through RadarMode.fromName, which receives null when the key or
            // the extra is absent.
            val initialMode = if (savedInstanceState != null) {
                val string = savedInstanceState.getString("KEY_RADAR_MODE")
                RadarMode.fromName(string)
            } else {
                launchMode
            }
            controller.viewModel.mode = initialMode
            // A notification's radar opens the rain sheet at its large height.
            controller.viewModel.isSheetLarge = intent.getStringExtra("EXTRA_REFERRER") == "push"

            // 地図の初期化
            val mapManager = MapboxManager(controller.binding.mapView, STYLE_URI, controller.viewModel, lifecycleScope)
            // Kept on the delegate so that onStop, onNewIntent, onSaveInstanceState and onDestroy
            // can reach the map.
            controller.mapboxManager = mapManager
            // Camera zoom stays within 1.0 to 15.0. The bounds are applied before the style loads.
            val options = CameraBoundsOptions.Builder()
                .maxZoom(15.0).minZoom(1.0).build()
            val mapboxMap = mapManager.map
            mapboxMap.setBounds(options)
            // The camera and its changes reach the sheets once the first camera is placed.
            val followCamera = {
                controller.viewModel.cameraStateFlow.tryEmit(mapboxMap.cameraState)
                mapboxMap.subscribeCameraChanged { controller.viewModel.cameraStateFlow.tryEmit(it.cameraState) }
            }
            // 保存済みのカメラ位置があれば復元し、なければ初期位置を求める
            val restoredCamera = savedInstanceState?.getDoubleArray("KEY_CAMERA_OPTIONS")
            // restoredCamera holds latitude, longitude and zoom in that order, as
            // onSaveInstanceState writes them. fromLngLat takes longitude first, so index 1 is
            // read before index 0. Example: [10.5, 20.25, 8.0] centers on longitude 20.25 and
            // latitude 10.5 at zoom 8.
            val initialCamera = if (restoredCamera != null) {
                mapManager.moveCamera(cameraOptions(Point.fromLngLat(restoredCamera[1], restoredCamera[0]), restoredCamera[2]))
                followCamera()
                // No job exists after a restore, so the current-location move further down has
                // nothing to wait for.
                null
            } else {
                // Launched because the default center and the saved zoom come from suspending
                // calls. The returned Job becomes initialCamera.
                lifecycleScope.launch {
                    // The intent's center takes priority. Otherwise defaultCenterSupplier picks
                    // the cached current location, the detail area or the first registered area. A
                    // null result leaves the camera where it is.
                    val center = launchCenter ?: defaultCenterSupplier()
                    // 指定がなければ前回のズーム
                    if (center != null) mapManager.moveCamera(cameraOptions(center, launchZoom ?: controller.viewModel.settings.getStream().first().zoomLevel))
                    // Runs even when no center was found, so camera tracking starts in every case.
                    followCamera()
                }
            }
            // Each mode change loads its style (or restyles the loaded one) and reaches the layer
            // controllers; the frames of each mode come from the view model.
            val modeObserver = MapboxManagerInitObserver14(mapManager)
            lifecycleScope.launch {
                // Every radarState value reaches the mode observer. A TYPHOON value also starts
                // zoomOnTyphoonEntire, but only while the delegate's zoomOnTyphoon flag is set.
                controller.viewModel.radarState.collect {
                    modeObserver(it.mode)
                    // The zoom is launched in its own coroutine so this collector does not wait for it.
                    if (it.mode == RadarMode.TYPHOON && controller.zoomOnTyphoon) {
                        lifecycleScope.launch { zoomOnTyphoonEntire(controller) }
                    }
                }
            }
            // Each frame source has its own coroutine, so each flow is collected independently of
            // the others.
            val rainObserver = MapboxManagerInitObserver1(mapManager)
            lifecycleScope.launch { controller.viewModel.rainFrames.collect { rainObserver(it) } }
            val rainSnowObserver = MapboxManagerInitObserver10(mapManager)
            lifecycleScope.launch { controller.viewModel.rainSnowFrames.collect { rainSnowObserver(it) } }
            val lightningObserver = MapboxManagerInitObserver8(mapManager)
            lifecycleScope.launch { controller.viewModel.lightningFrames.collect { lightningObserver(it) } }
            // Null snow-cover values are skipped, not submitted.
            lifecycleScope.launch { controller.viewModel.snowCoverFrames.collect { it?.let(mapManager.snowCover::submit) } }
            val snowDepthObserver = MapboxManagerInitObserver12(mapManager)
            lifecycleScope.launch { controller.viewModel.snowDepthFrames.collect { snowDepthObserver(it) } }
            val typhoonObserver = MapboxManagerInitObserver5(mapManager)
            lifecycleScope.launch { controller.viewModel.typhoonState.collect { typhoonObserver(it) } }
            // Requested only after all of the frame collectors above have been launched.
            controller.viewModel.loadFrames()
            // 風モード: 風の情報のグリッドと表示中の時刻のメッシュから、分布と粒子のレイヤー
            val windViewModel = ViewModelProvider(activity)[WindViewModel::class.java]
            // Obtained through ViewModelProvider scoped to this activity, so the same instance
            // survives a configuration change.
            lifecycleScope.launch { windViewModel.windData.collect { mapManager.setWindData(it) } }
            lifecycleScope.launch { windViewModel.meshFlow.collect { mapManager.windModeController.setWindMesh(it) } }
            // The helper receives the wind data, camera state and style-loading flows, and runs in
            // lifecycleScope, so its work ends with the activity.
            WindModeHelper(activity, mapManager.map, mapManager.windModeController)
                .start(lifecycleScope, windViewModel.windData, controller.viewModel.cameraStateFlow, mapManager.styleLoading)
            // Fetching starts only after both wind collectors and the helper are in place.
            windViewModel.fetchInfo()
            // モードのメッセージ
            lifecycleScope.launch {
                // flatMapLatest cancels the previous mode's message flow whenever the mode
                // changes, so a message from the old mode is not shown after the switch.
                controller.viewModel.radarState.flatMapLatest { state -> flow { controller.emitModeMessages(this, state.mode) } }
                    .collect { controller.showModeMessage(it) }
            }

            // モード切り替え
            val modeSwitchAdapter = ModeSwitchAdapter(
                activity, controller.binding.modeSwitchScroll, controller.binding.modeSwitchContainer,
            ) { mode -> controller.viewModel.mode = mode }
            // The adapter's callback writes the mode. The collector below pushes each resulting
            // mode back, so the selected switch also follows changes made elsewhere, such as
            // onNewIntent or a restore.
            controller.modeSwitchAdapter = modeSwitchAdapter
            lifecycleScope.launch { controller.viewModel.radarState.collect { modeSwitchAdapter.update(it.mode) } }
            // モード切り替えのバッジ: バッジ JSON のバッジのうち、まだ押していないもの
            val badgeMode = intent.getStringExtra("EXTRA_BADGE_MODE")?.let { name -> RadarMode.entries.firstOrNull { it.name.equals(name, ignoreCase = true) } }
            val badgeClickedIds = flow { controller.viewModel.settings.getStream().collect(RadarViewModelBadgeIdsCollector(this)) }
            // badgeMode is EXTRA_BADGE_MODE matched to a RadarMode entry name ignoring case, so
            // "typhoon" and "TYPHOON" pick the same entry; an absent or unknown name gives null.
            // badgeClickedIds wraps the settings stream in a cold flow whose values
            // RadarViewModelBadgeIdsCollector emits.
            lifecycleScope.launch {
                // combine first computes once all three sources have emitted, then again whenever
                // any of them changes. The radar state value is ignored, but it makes a mode
                // change refresh the badges. The lambda returns nothing, so the bare collect()
                // only drives it.
                combine(controller.viewModel.radarState, controller.viewModel.badgeFlow, badgeClickedIds) { _, badges, ids ->
                    controller.viewModel.updateRadarBadge(badgeMode, badges, ids)
                }.collect()
            }
            lifecycleScope.launch { controller.viewModel.badgeItems.collect { controller.updateBadges(it) } }
            // アクションシート: 表示中のモードのシート
            // Its heights: the small one, and up to the mode switch
            val sheetManager = ActionSheetManager(
                activity, controller.binding, activity.viewModels<RadarLogger>(),
                { resources.getDimensionPixelSize(R.dimen.wr_radar_sheet_height_small) },
                { controller.binding.actionSheet.bottom - controller.binding.modeSwitchScroll.bottom },
            )
            // The second height lambda is evaluated when called, from laid-out views: an action
            // sheet bottom of 2000 px and a mode switch bottom of 400 px give 1600 px. setUp runs
            // before any sheet controller below is started or fetched.
            sheetManager.setUp()
            val snowCoverSheetStart = SnowCoverSheetControllerStart1(sheetManager.snowCoverSheetController)
            lifecycleScope.launch { controller.viewModel.radarState.collect { snowCoverSheetStart(it) } }
            val rainSheetStart = RainSheetStartCollector(sheetManager.rainSheetController)
            lifecycleScope.launch { controller.viewModel.radarState.collect { rainSheetStart(it) } }
            // The rain sheet's time seek selects the frame the map shows.
            lifecycleScope.launch { sheetManager.rainSheetController.rainViewModel.selectedOffset.collect { controller.viewModel.frameOffset.value = it } }
            // Kept in a local because the reload tap fetches this layer set again.
            val snowCoverViewModel = sheetManager.snowCoverSheetController.snowCoverViewModel
            snowCoverViewModel.fetchLayerSet()
            // The typhoon sheet: one page per typhoon of the server's answer
            val typhoonSheetStart = TyphoonStateCollector(sheetManager.typhoonSheetController)
            lifecycleScope.launch { controller.viewModel.radarState.collect { typhoonSheetStart(it) } }
            // The typhoon layer set is fetched here and again on every reload tap.
            sheetManager.typhoonSheetController.typhoonViewModel().fetchLayerSet()
            // The lightning and rain-snow sheets: their time seek selects the frame the map shows
            sheetManager.lightningSheetController.start()
            val rainSnowSheet = sheetManager.rainSnowSheetController
            lifecycleScope.launch { controller.viewModel.radarState.collect { rainSnowSheet.handleRadarState(it) } }
            // The wind sheet: the wind at the map's centre
            val windSheet = sheetManager.windSheetController
            // The logger's mode is set before the sheet handles the state, so anything logged
            // while handling uses the new mode.
            lifecycleScope.launch { controller.viewModel.radarState.collect { windSheet.radarLogger.mode = it.mode; windSheet.handleRadarState(it) } }
            val lightningViewModel = sheetManager.lightningSheetController.lightningViewModel
            // Several sheets write the same frameOffset, so whichever emits last decides the frame
            // that every layer shows.
            lifecycleScope.launch { lightningViewModel.sheetOffset.collect { controller.viewModel.frameOffset.value = it } }
            lifecycleScope.launch { rainSnowSheet.rainSnowViewModel.offset.collect { controller.viewModel.frameOffset.value = it } }
            lightningViewModel.fetchLayerSet()
            rainSnowSheet.rainSnowViewModel.fetchLayerSet()
            // The snow-depth sheet: its time seek selects the snow-depth frame the map shows
            val snowDepthSheet = sheetManager.snowDepthSheetController
            // snowDepthViewModel() is called each time it is needed, not stored in a local.
            lifecycleScope.launch { controller.viewModel.radarState.collect { snowDepthSheet.handleRadarState(it) } }
            lifecycleScope.launch { snowDepthSheet.snowDepthViewModel().progressOffsetFlow.collect { controller.viewModel.frameOffset.value = it } }
            snowDepthSheet.snowDepthViewModel().fetchLayerSet()
            // 凡例: 表示中のモードの凡例
            val legendObserver = RegisterModeCollector(LegendManager(activity, controller.binding.legendImage))
            lifecycleScope.launch { controller.viewModel.radarState.collect { legendObserver(it) } }
            // 期間限定モードの可否
            val radarStatusObserver = SetUpRadarStatus1(controller)
            // Collects the status flow that loadStatus below loads, after both collectors are
            // launched.
            lifecycleScope.launch { controller.viewModel.statusFlow.collect { radarStatusObserver(it) } }
            // お知らせ
            val reloadObserver = SetUpReloadObserver1(controller)
            lifecycleScope.launch { controller.viewModel.reloadMessages.collect { reloadObserver(it) } }
            controller.viewModel.loadStatus()

            // 時刻スライダーと再生、地図の表示時刻
            controller.mapTimePresenter = MapTimePresenter(
                MapTimePresenter.Binding(view.findViewById<View>(R.id.map_time)!!, view.findViewById<TextView>(R.id.status)!!, view.findViewById<TextView>(R.id.time)!!),
            )
            // Receives the frames and the offset from the collectors below and shows them on the
            // timeline.
            val timelineHelper = RadarUiHelper(activity, controller.binding, controller.viewModel)
            val rainOffsetObserver = MapboxManagerInitObserver2(mapManager)
            val lightningOffsetObserver = MapboxManagerInitObserver9(mapManager)
            val rainSnowOffsetObserver = MapboxManagerInitObserver11(mapManager)
            val snowDepthOffsetObserver = MapboxManagerInitObserver13(mapManager)
            lifecycleScope.launch {
                // One collector passes each offset to the four layer observers and then to the
                // timeline. The map layers therefore update before the timeline shows the same
                // offset.
                controller.viewModel.frameOffset.collect { offset ->
                    rainOffsetObserver(offset)
                    lightningOffsetObserver(offset)
                    rainSnowOffsetObserver(offset)
                    snowDepthOffsetObserver(offset)
                    timelineHelper.showOffset(offset)
                }
            }
            // The timeline's frames come from modeFrames, separately from the offset, so the two
            // can arrive in either order.
            lifecycleScope.launch { controller.viewModel.modeFrames.collect { timelineHelper.setFrames(it) } }
            lifecycleScope.launch { controller.viewModel.mapTime.collect { controller.updateMapTime(it) } }

            // 地図の読み込みに失敗したら、モードごとのメッセージを出す。タップで読み込み直す
            mapManager.map.subscribeMapLoadingError { controller.viewModel.mapLoadFailed.value = true }
            // transformLatest restarts FailToLoadMapFlatMapper for each new mode and cancels the
            // previous mode's work, so only the current mode's failure message is set up.
            val failToLoadMap = FailToLoadMapFlatMapper(controller)
            lifecycleScope.launch {
                controller.viewModel.radarState
                    .transformLatest { with(failToLoadMap) { invoke(it.mode) } }
                    .collect { controller.setUpFailToLoadMapObserver2(it) }
            }
            controller.binding.failToLoadMapModule.setOnClickListener {
                // The failure flag is cleared and the current mode's style applied again only
                // after a failed load. Frames and layer sets are reloaded on every tap.
                if (controller.viewModel.mapLoadFailed.value) {
                    controller.viewModel.mapLoadFailed.value = false
                    lifecycleScope.launch { modeObserver(controller.viewModel.mode) }
                }
                controller.viewModel.loadFrames()
                snowCoverViewModel.fetchLayerSet()
                sheetManager.typhoonSheetController.typhoonViewModel().fetchLayerSet()
            }

            // 位置情報の許可の精度: 画面に戻るたびに読み直す（地図の中心と現在地の状態）
            lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { controller.viewModel.locationAccuracy.value = Locations.accuracy(activity) } }
            // 現在地へ移動（精度の高い位置情報の許可がなければ、まず許可を求める）
            val currentLocationObserver = MapboxManagerInitObserver18(mapManager)
            // Moves the camera for each location request from the view model, whether it comes
            // from the button, the permission result or the launch move below.
            lifecycleScope.launch { controller.viewModel.locationRequests.collect { currentLocationObserver(it) } }
            controller.binding.locationFab.setOnClickListener {
                // This button requires fine location. The launch move below checks only coarse
                // location.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    controller.viewModel.goCurrentLocation()
                } else {
                    // finePermissionRequest moves to the current location only when permission is
                    // granted; a denial does nothing.
                    finePermissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            // 現在地の地点で開いたときは、位置情報の許可があれば最初に現在地へ移動する（台風モードを除く）
            if (savedInstanceState == null && launchMode != RadarMode.TYPHOON &&
                intent.getBooleanExtra("EXTRA_CENTER_CURRENT_AREA", false) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // after the initial camera, which it replaces
                lifecycleScope.launch {
                    // This branch runs only without saved state, so initialCamera is the launched
                    // job. Waiting for it keeps the initial camera from overwriting the
                    // current-location move.
                    initialCamera?.join()
                    controller.viewModel.goCurrentLocation()
                }
            }
            // 地震・津波・みんなの投稿モード
            controller.setUpDisasterModes()
            // 地図の情報ボタンとテレメトリーのダイアログ
            controller.setUpTelemetry()
            // 雨雲モードの線状降水帯のメッセージ
            controller.setUpRainbandMessage()
            // 初回のチュートリアル
            RadarTutorialView.start(activity)
            // 雨シートの住所から、その地点の詳細画面へ
            lifecycleScope.launch { for (area in controller.viewModel.startDetail) DetailActivity.start(activity, area, null) }
            // Only on a fresh start, so a recreation such as rotation does not send these two
            // Adjust events again.
            if (savedInstanceState == null) {
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_1"))
                Adjust.trackEvent(AdjustEvent("ADJUST_EVENT_TOKEN_2"))
            }
            // Returning from inside the loop skips the throw below.
            return
        }
        // Reached only through a break. getResourceName turns the missing ID into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
    }

    /** The zoom shown is kept for the next time the radar opens. */
    override fun onStop() {
        super.onStop()
        val viewModel = delegate.viewModel
        // The zoom is read from the live camera while the map still exists.
        val zoom = delegate.mapboxManager.map.cameraState.zoom
        // Saved in viewModelScope instead of lifecycleScope, so the write can continue after the
        // activity's scope is cancelled.
        viewModel.viewModelScope.launch { viewModel.saveZoomLevel(zoom) }
    }

    /** The layer controllers let go of what they hold (the wind images' threads). */
    override fun onDestroy() {
        super.onDestroy()
        // Guarded so that onDestroy does nothing when delegate was never assigned. Each style
        // listener gets onDestroy.
        if (::delegate.isInitialized) delegate.mapboxManager.styleListeners.forEach { it.onDestroy() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes launchMode, launchCenter and launchZoom read the new intent's extras.
        setIntent(intent)
        val controller = delegate
        // The camera moves only when the intent gives a center and the mode is not TYPHOON.
        val center = launchCenter
        if (launchMode != RadarMode.TYPHOON && center != null) {
            // Unlike onCreate, a missing zoom falls back to DEFAULT_ZOOM, not to the saved zoom
            // level.
            controller.mapboxManager.moveCamera(cameraOptions(center, launchZoom ?: DEFAULT_ZOOM))
        }
        // The mode is applied even when the camera does not move.
        controller.viewModel.mode = launchMode
        // Runs on every new intent, whatever the mode.
        controller.reloadEarthquake()
    }

    /**
     * 現在のカメラ位置とモードを保存する。
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val controller = delegate
        // The position is read from the live map, so movement since the last update is kept.
        val camera = controller.mapboxManager.map.cameraState
        outState.putString("KEY_RADAR_MODE", controller.viewModel.mode.name)
        // Stored in the order latitude, longitude, zoom. onCreate reads index 1 as longitude and
        // index 0 as latitude.
        outState.putDoubleArray("KEY_CAMERA_OPTIONS", doubleArrayOf(camera.center.latitude(), camera.center.longitude(), camera.zoom))
    }

    /**
     * 起動直後の地図の中心位置を決定する。
     *
     * - 位置情報の権限あり: 現在地キャッシュが有効ならその座標
     * - それ以外: 詳細画面で選択していた地点、見つからなければ登録地点の先頭の座標
     */
    suspend fun defaultCenterSupplier(): Point? {
        // Coarse permission is enough here. The cache is read from replayCache without waiting, so
        // an empty cache goes straight on to the stored areas.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val cached = currentAreaCacheRepository.addressFlow.replayCache.firstOrNull()
            if (cached != null) {
                // Both coordinates are nullable strings. If either is missing or not a number, the
                // cached address is ignored and the stored areas decide.
                val lat = cached.latitude?.toDoubleOrNull()
                val lng = cached.longitude?.toDoubleOrNull()
                if (lat != null && lng != null) {
                    return Point.fromLngLat(lng, lat)
                }
            }
        }
        // The detail record's area id is tried first. If no registered area has that id, the first
        // registered area is used.
        val targetAreaId = detailUiRecordRepository.load().areaId
        var area = myAreaRepository.get(targetAreaId)
        if (area == null) {
            area = myAreaRepository.getFirstOrNull()
        }
        if (area != null) {
            // Longitude first, as fromLngLat requires.
            return Point.fromLngLat(area.longitude.toDouble(), area.latitude.toDouble())
        }
        // With no center, the launch coroutine leaves the camera where it is, though camera
        // tracking still starts.
        return null
    }

    /**
     * Sets only center and zoom, so the map keeps its current bearing and pitch.
     */
    private fun cameraOptions(center: Point, zoom: Double) = CameraOptions.Builder().center(center).zoom(zoom).build()

    companion object {
        private const val STYLE_URI = "mapbox://styles/sample-account/light"
        // Used by launchZoom's fallback and by onNewIntent when the intent has no zoom.
        private const val DEFAULT_ZOOM = 10.0
    }
}
