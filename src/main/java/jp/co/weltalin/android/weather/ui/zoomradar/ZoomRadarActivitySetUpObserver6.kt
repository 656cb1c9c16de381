/*
 * Refreshes the mode switch whenever time series data arrives, enabling the typhoon mode only when
 * that data contains typhoons.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.view.View
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.jvm.internal.Lambda
import model.TimeSeries

/**
 * 台風情報の有無でモード切替の台風を更新する
 */
internal class ZoomRadarActivitySetUpObserver6(

    private val activity: ZoomRadarActivity
) : Lambda<Unit>(1), (TimeSeries?) -> Unit {

    /**
     * 台風情報の有無でモード切替の台風を更新する
     */
    override fun invoke(_e: TimeSeries?) {
        with(activity) {
            // The mode switch is made visible on every emission, including null.
            binding.modeSwitch.visibility = View.VISIBLE

            modeSwitchAdapter.run {
                // Null data, a null typhoon list or an empty one all map to false; for example,
                // data holding two typhoons gives true.
                modeAvailability.put(
                    RadarMode.TYPHOON,
                    _e?.typhoons?.isNotEmpty() == true
                )

                refresh(null)
            }
        }
    }
}
