/*
 * Gives true only when the transition's mode is RAIN and the nearby flag is set; every other
 * combination gives false.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.jvm.internal.Lambda

internal object ZoomRadarActivitySetUpObserver8 : Lambda<Boolean>(2),
    Function2<ZoomRadarViewModel.ModeTransition, Boolean, Boolean> {
    override fun invoke(modeTransition: ZoomRadarViewModel.ModeTransition, isNearby: Boolean): Boolean {
        return modeTransition.mode == RadarMode.RAIN && isNearby
    }
}
