/*
 * Two required strings, d and p, around a nested Data object.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
internal data class LocationData(
    val d: String,
    val data: Data,
    val p: String
)
