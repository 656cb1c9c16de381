/*
 * Top-level force-stop payload: a minimum enabled version and a list of disable rules, both of
 * which default to empty.
 */
package jp.co.weltalin.android.silop.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceStopApiResponse(
    val enableMinVersion: String = "",
    val disable: List<DisableItem> = emptyList(),
)
