package jp.co.weltalin.android.weather.feature.radar.impl.mode

import com.mapbox.geojson.Point
import kotlinx.coroutines.flow.Flow

/** What a mode's view model gives the radar screen: its message, the time shown, whether it loads, and its first point. */
interface RadarModeContract {
    fun getMessageFlow(): Flow<String>
    fun getTimeAndOffsetFlow(): Flow<Pair<Long?, Int>?>
    fun getLoadingFlow(): Flow<Boolean>
    fun setInitialPoint(point: Point)
}
