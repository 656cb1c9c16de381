package jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database

/**
 * Holds one POI shape info row: coordinates as strings, file path, update time, modification stamp
 * and length.
 */
internal data class PoiShapeInfoTable(
    var lat: String,
    var lng: String,
    var path: String,
    var updateTime: Long,
    val lastModified: String,
    var length: Long,
)
