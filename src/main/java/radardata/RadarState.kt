package radardata

import com.mapbox.maps.CoordinateBounds

/**
 * 台風レイヤーの状態: 進行中の台風それぞれのベクタータイルセットと、5日先までの進路を収める範囲。
 */
data class RadarState(val typhoons: List<Typhoon>, val bounds: CoordinateBounds? = null) {

    /** One typhoon's map: the vector tileset of its areas, lines and labels. */
    data class Typhoon(val tilesetId: String)

    companion object {
        val DEFAULT = RadarState(emptyList())
    }
}
