/*
 * Key response whose JSON names "val" and "ver" map to key and version; both are nullable.
 */
package jp.co.weltalin.android.silop.data.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class KeyApiResponse(
    @Json(name = "val") val key: String?,
    @Json(name = "ver") val version: Int?,
)
