/*
 * Models one JSON object with eight keys, each bound to its property by @Json; the key "when" is
 * held in whenX. checked, registerId, whenX and condition are non-null, while the four string
 * fields may be null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OldPushParameter(
    @Json(name = "checked")
    val checked: Boolean,
    @Json(name = "registerId")
    val registerId: String,
    @Json(name = "time")
    val time: String?,
    @Json(name = "today")
    val today: String?,
    @Json(name = "tomorrow")
    val tomorrow: String?,
    @Json(name = "when")
    val whenX: Int,
    @Json(name = "condition")
    val condition: Int,
    @Json(name = "conditions")
    val conditions: String?
) {
    companion object {
        @JvmField
        val DEFAULT = OldPushParameter(
            checked = false,
            registerId = "",
            time = null,
            today = null,
            tomorrow = null,
            whenX = -1,
            condition = -1,
            conditions = null
        )
    }
}
