/*
 * Wrapper whose single field d holds the LoacationInfo list.
 */
package jp.co.weltalin.android.haas.location.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =  true)
internal data class Data(
    val d: List<LoacationInfo>
)
