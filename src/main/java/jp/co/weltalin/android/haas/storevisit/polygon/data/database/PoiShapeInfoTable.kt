/*
 * Holds one poi shape info row: location strings, file path, times and length.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data.database

data class PoiShapeInfoTable(
    var lat: String,
    var lng: String,
    var path: String,
    var updateTime: Long,
    val lastModified: String,
    var length: Long
)
