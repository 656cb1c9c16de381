/*
 * Handles a tap on a radar mode. When the mode changes, it logs the tap, starts loading that
 * mode's layer set if none is held yet, and publishes the new mode. It falls back to rain for snow
 * or wind modes that are not currently allowed. Tapping the current mode instead resets the time
 * seek positions.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.ui.zoomradar.mode.LightningViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.SnowCoverViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel
import kotlin.jvm.internal.Lambda

/**
 * モードの切り替え処理実行
 */
internal class ZoomRadarActivitySetUpModeSwitch1(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(2), (RadarMode, String?) -> Unit {

    /**
     * モードの切り替え処理実行
     *
     * @param d [RadarMode] モード種類
     * @param s [String]?
     */
    override fun invoke(d: RadarMode, s: String?) {
        with(activity) {
            val vm = zoomRadarViewModel

            // The selection is reported only when a second argument is given; with null,
            // onModeSelected is skipped but the rest of the switch still runs.
            if (s != null) {
                vm.onModeSelected(d, s)
            }

            // The check compares against the requested mode before any fallback. Requesting the
            // mode that is already current goes to the else branch and resets time seek positions
            // instead of logging or fetching.
            if (vm.currentMode() != d) {
                // レイヤーセットが空だったら取得する

                when (d) {
                    RadarMode.RAIN -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_RAIN)

                        rainViewModel.run {
                            if (layerSetLiveData.value == null) {
                                fetchLayerSet()
                            }
                        }
                    }
                    RadarMode.TYPHOON -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_TYPHOON)
                    }
                    RadarMode.WIND -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_WIND)

                        windViewModel.run {
                            if (layerSetLiveData.value == null) {
                                // データがない場合は nullでリクエスト
                                fetchLayerSet(null)
                            }
                        }
                    }
                    RadarMode.LIGHTNING -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_LIGHTNING)

                        lightningViewModel.run {
                            // Lightning, rain-snow and snow cover check layerSetSubject rather
                            // than layerSetLiveData, but the rule is the same: fetch only while no
                            // value is held, so switching back and forth does not refetch.
                            if (layerSetSubject.value == null) {
                                fetchLayerSet()
                            }
                        }
                    }
                    RadarMode.RAIN_SNOW -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_RAIN_SNOW)

                        rainSnowViewModel.run {
                            if (layerSetSubject.value == null) {
                                fetchLayerSet()
                            }
                        }
                    }
                    RadarMode.SNOW_COVER -> {
                        logger.clickLogger.saveTap(ZoomRadarActivityLogger.MODE_SNOW_COVER)

                        snowCoverViewModel.run {
                            if (layerSetSubject.value == null) {
                                fetchLayerSet()
                            }
                        }
                    }
                    else -> {}
                }

                // 不正なモードは雨に
                val newMode = when {
                    // && binds tighter than ||, so this reads as (snow disabled and a snow mode)
                    // or (wind unusable and WIND). Example: d = SNOW_COVER with snowEnabled false
                    // gives RAIN, even though the snow cover tap was already logged and its fetch
                    // started above.
                    !snowEnabled.value && (d == RadarMode.RAIN_SNOW || d == RadarMode.SNOW_COVER) ||
                            !canUseWind() && d == RadarMode.WIND -> RadarMode.RAIN
                    else -> d
                }
                vm.mode = newMode
                vm.modeLiveData.value = newMode
            } else {
                // 同じモードをタップした場合 日付を現在にきりかえ
                resetTimeSeekPositions()
            }
        }
    }
}
