/*
 * Moshi model of a disable rule: a target version plus feature and app lists, all empty by
 * default.
 */
package jp.co.weltalin.android.haas.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DisableItem(
    val targetVersion: String = "",
    val disableFeature: List<String> = emptyList(),
    val disableApp: List<String> = emptyList()
)
