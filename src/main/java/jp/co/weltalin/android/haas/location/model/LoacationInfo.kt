/*
 * One element of Data.d: a Float, a String and a Long, all required.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
internal data class LoacationInfo(
    val acc: Float,
    val g: String,
    val ts: Long
)
