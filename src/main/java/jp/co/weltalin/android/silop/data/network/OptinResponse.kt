/*
 * Holds a single required opt-in flag that has no default.
 */
package jp.co.weltalin.android.silop.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptinResponse(
    val optin: Boolean,
)
