/*
 * Builds and parses content URIs for POI shape info under the provider base URI, always starting
 * with the poishapeinfo segment. Coordinate URIs add lat/<lat>/lng/<lng>, and some add a path or
 * time suffix; the other forms are updateTime/filter/<time>, length/sum, or a path query
 * parameter. The getters read values back by fixed segment index, so they rely on the exact
 * segment order the builders write.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data.database

import android.net.Uri

internal object PoiShapeInfo {
    private const val PATH = "poishapeinfo"
    const val LAT = "lat"
    const val LNG = "lng"
    const val FILE_PATH = "path"
    const val UPDATE_TIME = "updateTime"
    private const val FILTER = "filter"
    const val LAST_MODIFIED = "lastModified"
    private const val SUM = "sum"
    const val LENGTH = "length"
    private const val TIME = "time"

    fun buildUri(packageName: String, lat: String, lng: String): Uri =
        contentUri(packageName).buildUpon()
            .appendPath(LAT).appendPath(lat)
            .appendPath(LNG).appendPath(lng)
            .build()

    fun buildGetPathUri(packageName: String, lat: String, lng: String): Uri = contentUri(packageName).buildUpon()
        .appendPath(LAT).appendPath(lat)
        .appendPath(LNG).appendPath(lng)
        .appendPath(FILE_PATH)
        .build()

    fun buildGetTimeUri(packageName: String, lat: String, lng: String): Uri = contentUri(packageName).buildUpon()
        .appendPath(LAT).appendPath(lat)
        .appendPath(LNG).appendPath(lng)
        .appendPath(TIME)
        .build()

    fun buildLengthSumUri(packageName: String): Uri = contentUri(packageName).buildUpon()
        .appendPath(LENGTH).appendPath(SUM)
        .build()

    fun buildUri(packageName: String, timeBefore: Long): Uri = contentUri(packageName).buildUpon()
        .appendPath(UPDATE_TIME).appendPath(FILTER).appendPath(timeBefore.toString())
        .build()

    /**
     * The path goes in a query parameter and not a segment, so slashes in it are encoded and do
     * not add extra path segments.
     */
    fun buildFileUri(packageName: String, path: String): Uri = contentUri(packageName).buildUpon()
        .appendQueryParameter(FILE_PATH, path)
        .build()

    fun contentUri(packageName: String): Uri =
        DatabaseProvider.baseContentUri(packageName).buildUpon().appendPath(PATH).build()

    fun getFilePath(uri: Uri): String? = uri.getQueryParameter(FILE_PATH)
    /**
     * Index 2 is the lat value only when the base URI adds no segments: poishapeinfo, lat, <lat>,
     * lng, <lng> sit at indexes 0 to 4.
     */
    fun getLat(uri: Uri): String = uri.pathSegments[2]
    fun getLng(uri: Uri): String = uri.pathSegments[4]
    /**
     * Index 3 matches poishapeinfo, updateTime, filter, <time>; a segment that is not a number
     * throws NumberFormatException.
     */
    fun getTimeBefore(uri: Uri): Long = uri.pathSegments[3].toLong()
}
