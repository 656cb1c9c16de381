/*
 * Holds an integer version and a string value, stored in JSON as "ver" and "val".
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PublicKeyData(
    @Json(name = "ver") val version: Int,
    @Json(name = "val") val value: String
)
