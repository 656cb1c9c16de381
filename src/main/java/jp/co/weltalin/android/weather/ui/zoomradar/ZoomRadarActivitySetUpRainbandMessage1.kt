/*
 * Decides whether the rainband message should show: only in RAIN mode, when the definition is
 * visible and the rain layer set reports a rainband.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import kotlin.jvm.internal.Lambda
import model.MapRainLayerSet

internal object ZoomRadarActivitySetUpRainbandMessage1 : Lambda<Boolean>(3),
    Function3<ZoomRadarViewModel.ModeTransition, Boolean, MapRainLayerSet, Boolean>{
    override fun invoke(modeTransition: ZoomRadarViewModel.ModeTransition, definitionVisible: Boolean, mapRainLayerSet: MapRainLayerSet) =
        modeTransition.mode === RadarMode.RAIN && definitionVisible && mapRainLayerSet.rainband
}
