/*
 * Returns whether the rainband message should show: only for a non-null frame list in RAIN mode,
 * with canvasOptional true and hasRainband set.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import radarframe.RadarFrameList

/**
 * @see [RadarActivityDelegateImpl.setUpRainbandMessage]
 */
class SetUpRainbandMessage1 constructor(

) {
    operator fun invoke(
        mode: RadarMode?,
        canvasOptional: Boolean,
        frameList: RadarFrameList?,
    ): Boolean {
        // The null check leads so frameList is smart-cast for the hasRainband read.
        return frameList != null
                && mode == RadarMode.RAIN
                && canvasOptional
                && frameList.hasRainband
    }
}
