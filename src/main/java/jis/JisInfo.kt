package jis

/** A municipality by its JIS code: its name, the kana row it is listed under, and where it lies. */
data class JisInfo(
    val jisCode: String,
    val jisName: String,
    val kanaIndex: String,
    val latitude: String,
    val longitude: String,
)
