/*
 * Describes one disable rule: a target version plus feature and app name lists, each of which
 * becomes empty when its key is absent from the JSON.
 */
package jp.co.weltalin.android.silop.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisableItem(
    val targetVersion: String = "",
    val disableFeature: List<String> = emptyList(),
    val disableApp: List<String> = emptyList(),
)
