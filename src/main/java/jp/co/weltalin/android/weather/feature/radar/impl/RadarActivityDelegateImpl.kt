package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.MapboxManager
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RadarModeContract
import jp.co.weltalin.android.weather.feature.radar.impl.mode.LightningViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.SnowDepthViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import rainband.RainbandController
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import status.RadarStatusState
import unnamed.EarthquakeViewModel
import unnamed.RadarBinding

/**
 * 雨雲レーダー画面の処理を受け持つ。画面のビュー、地図、モード切り替えと画面の ViewModel を持つ。
 */
class RadarActivityDelegateImpl(val activity: RadarActivity) {

    lateinit var binding: RadarBinding

    internal lateinit var mapboxManager: MapboxManager

    lateinit var modeSwitchAdapter: ModeSwitchAdapter

    lateinit var mapTimePresenter: MapTimePresenter

    /** Whether the typhoon mode, when shown, first fits the camera to the typhoons. */
    var zoomOnTyphoon = true

    /** The last status of the seasonal modes. */
    var radarStatus: RadarStatusState? = null

    val viewModel: RadarViewModel by lazy { ViewModelProvider(activity)[RadarViewModel::class.java] }

    /** The rainband message, once its stub is inflated. */
    var rainbandController: RainbandController? = null

    val logger: RadarLogger by lazy { ViewModelProvider(activity)[RadarLogger::class.java] }

    /** The view model that tells [mode]'s message (null: the mode has none). */
    internal fun messageSource(mode: RadarMode): RadarModeContract? = when (mode) {
        RadarMode.RAIN -> ViewModelProvider(activity)[RainViewModel::class.java]
        RadarMode.TYPHOON -> ViewModelProvider(activity)[TyphoonViewModel::class.java]
        RadarMode.WIND -> ViewModelProvider(activity)[WindViewModel::class.java]
        RadarMode.LIGHTNING -> ViewModelProvider(activity)[LightningViewModel::class.java]
        RadarMode.RAIN_SNOW -> ViewModelProvider(activity)[RainSnowViewModel::class.java]
        RadarMode.SNOW_DEPTH -> ViewModelProvider(activity)[SnowDepthViewModel::class.java]
        RadarMode.QUAKE -> ViewModelProvider(activity)[EarthquakeViewModel::class.java]
        else -> null
    }
}
