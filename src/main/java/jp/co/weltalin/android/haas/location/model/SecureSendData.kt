/*
 * Bundles a Bp under bp, an untyped list r and a string tk.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
internal data class SecureSendData(
    val bp: Bp,
    val r: List<*>,
    val tk: String
)
