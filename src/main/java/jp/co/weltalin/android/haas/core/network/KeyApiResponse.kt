/*
 * Moshi model that maps the JSON fields "val" and "ver" onto a nullable key string and a nullable
 * version.
 */
package jp.co.weltalin.android.haas.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyApiResponse(
    @Json(name = "val") val key: String?,
    @Json(name = "ver") val version: Int?
)
