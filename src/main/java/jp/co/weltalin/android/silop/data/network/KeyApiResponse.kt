package jp.co.weltalin.android.silop.data.network

import unnamed.JsonClass
import unnamed.Json

/**
 * The wire names are "val" and "ver". Both properties accept null.
 */
@JsonClass(generateAdapter = true)
data class KeyApiResponse(
    @Json(name = "val") val key: String?,
    @Json(name = "ver") val version: Int?,
)
