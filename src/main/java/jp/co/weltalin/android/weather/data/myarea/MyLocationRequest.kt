/*
 * Request body for a user location: "jis" and "linkFlag" are required, while coordinates and name
 * may be null or absent.
 */
package jp.co.weltalin.android.weather.data.myarea

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyLocationRequest(
    @Json(name = "jis")
    val jis: Int,
    @Json(name = "lat")
    val latitude: Float?,
    @Json(name = "lon")
    val longitude: Float?,
    @Json(name = "linkFlag")
    val link: Boolean,
    @Json(name = "name")
    val name: String?,
)
