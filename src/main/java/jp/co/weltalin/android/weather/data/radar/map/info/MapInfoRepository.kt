package jp.co.weltalin.android.weather.data.radar.map.info

import radardata.RadarState
import radarframe.RadarFrameList

/**
 * The time frames of the radar modes, each a vector tileset and its layer.
 */
interface MapInfoRepository {
    /** Rain radar frames. */
    suspend fun fetchRadarFrameList(): Result<RadarFrameList>

    /** Lightning frames. */
    suspend fun loadFrameSet(): Result<RadarFrameList>

    /** Rain-snow frames. */
    suspend fun getRadarLayerFrames(): Result<RadarFrameList>

    /** Snow-depth frames. */
    suspend fun getFrames(): Result<RadarFrameList>

    /** The snow cover map: one frame. */
    suspend fun snowCoverFrames(): Result<RadarFrameList>

    /** The typhoons' map: each one's tileset. */
    suspend fun getRadarLayerSet(): Result<RadarState>
}
