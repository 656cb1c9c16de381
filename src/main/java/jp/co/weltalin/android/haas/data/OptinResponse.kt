/*
 * Moshi model holding a single required optin flag.
 */
package jp.co.weltalin.android.haas.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OptinResponse(
    val optin: Boolean
)
