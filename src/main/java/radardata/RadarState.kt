package radardata

/**
 * 台風レイヤーの状態: 進行中の台風それぞれのベクタータイルセット。
 */
data class RadarState(val typhoons: List<Typhoon>) {

    /** One typhoon's map: the vector tileset of its areas, lines and labels. */
    data class Typhoon(val tilesetId: String)

    companion object {
        val DEFAULT = RadarState(emptyList())
    }
}
