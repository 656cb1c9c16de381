package jp.co.weltalin.android.haas.core.network

import unnamed.Json
import unnamed.JsonClass

/**
 * Both fields are nullable, so a response lacking either key still parses.
 */
@JsonClass(generateAdapter = true)
internal data class KeyApiResponse(
    @Json(name = "val") val key: String?,
    @Json(name = "ver") val version: Int?
)
