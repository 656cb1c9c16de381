/*
 * Shows the snow cover load failure dialog when a non-null failure event arrives while snow cover
 * is the current mode.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.dialog.ErrorDialog
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.jvm.internal.Lambda

/**
 * 降雪の読み込み失敗イベント
 */
internal class ZoomRadarActivitySetUpObserver5(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), (Unit?) -> Unit {

    /**
     * 降雪の読み込み失敗イベント
     */
    override fun invoke(g: Unit?) {
        if (g == null) return

        with(activity) {
            // A snow cover failure reported after the user switched to another mode is dropped
            // without a dialog.
            if (zoomRadarViewModel.currentMode() == RadarMode.SNOW_COVER) {
                ErrorDialog.show(this, R.string.load_failed_snow_cover)
            }
        }
    }
}
