/*
 * Moshi model holding a minimum enabled version string and a list of disable rules, both empty by
 * default.
 */
package jp.co.weltalin.android.haas.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ForceStopApiResponse(
    val enableMinVersion: String = "",
    val disable: List<DisableItem> = emptyList()
)
