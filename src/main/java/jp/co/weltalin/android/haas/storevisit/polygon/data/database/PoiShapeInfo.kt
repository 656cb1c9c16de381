/*
 * Builds and parses the content URIs for the poishapeinfo table under the base URI from
 * DatabaseProvider, and names its columns. Location URIs put lat and lng as path segment pairs
 * after the table name. The update-time filter adds a cutoff segment, and file lookups carry the
 * path as a query parameter. The get methods read values back by fixed segment position, so they
 * only match URIs built here.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data.database

import android.net.Uri

object PoiShapeInfo {
    const val FILE_PATH = "path"
    const val LAT = "lat"
    const val LNG = "lng"
    const val UPDATE_TIME = "updateTime"
    const val LAST_MODIFIED = "lastModified"
    const val LENGTH = "length"

    private const val PATH = "poishapeinfo"
    private const val FILTER = "filter"
    private const val SUM = "sum"
    private const val TIME = "time"

    fun contentUri(packageName: String): Uri {
        return DatabaseProvider.baseContentUri(packageName).buildUpon().appendPath(PATH).build()
    }

    /**
     * Gives for example poishapeinfo/lat/35.6/lng/139.7 after the base path; buildGetPathUri and
     * buildGetTimeUri add one more segment to this same shape.
     */
    fun buildUri(packageName: String, lat: String, lng: String): Uri =
        contentUri(packageName).buildUpon()
            .appendPath(LAT).appendPath(lat)
            .appendPath(LNG).appendPath(lng)
            .build()

    fun buildUri(packageName: String, timeBefore: Long): Uri =
        contentUri(packageName).buildUpon()
            .appendPath(UPDATE_TIME)
            .appendPath(FILTER)
            .appendPath(timeBefore.toString())
            .build()

    fun buildGetPathUri(packageName: String, lat: String, lng: String): Uri =
        contentUri(packageName).buildUpon()
            .appendPath(LAT).appendPath(lat)
            .appendPath(LNG).appendPath(lng)
            .appendPath(FILE_PATH)
            .build()

    fun buildGetTimeUri(packageName: String, lat: String, lng: String): Uri =
        contentUri(packageName).buildUpon()
            .appendPath(LAT).appendPath(lat)
            .appendPath(LNG).appendPath(lng)
            .appendPath(TIME)
            .build()

    fun buildFileUri(packageName: String, path: String): Uri =
        contentUri(packageName).buildUpon()
            .appendQueryParameter(FILE_PATH, path)
            .build()

    fun getFilePath(uri: Uri): String? = uri.getQueryParameter(FILE_PATH)

    fun buildLengthSumUri(packageName: String): Uri =
        contentUri(packageName)
            .buildUpon()
            .appendPath(LENGTH)
            .appendPath(SUM)
            .build()

    /**
     * Index 2 is the lat value when the base URI adds no path segments, as in
     * poishapeinfo/lat/35.6; index 4 is the lng value in the same way.
     */
    fun getLat(uri: Uri): String =
        uri.pathSegments[2]

    fun getLng(uri: Uri): String =
        uri.pathSegments[4]

    fun getTimeBefore(uri: Uri): Long =
        uri.pathSegments[3].toLong()
}
