/*
 * Describes the body of the appeal API as Kotlin data classes that Moshi fills in: a top-level
 * object with an optional list of Appeal entries, each holding display text, an image, a Button
 * list and an optional Condition. Because each class sets generateAdapter = true, Moshi reads and
 * writes them through the matching JsonAdapter classes, so a field added here needs the same
 * change there.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * アピールAPI
 */
@JsonClass(generateAdapter = true)
data class AppealResponse(
    @Json(name = "appeals") val appeals: List<Appeal>?,
) {
    /**
     * Kotlin nullability here decides which keys the Appeal adapter rejects when null or missing.
     */
    @JsonClass(generateAdapter = true)
    data class Appeal(
        @Json(name = "id") val id: Int,
        @Json(name = "versionsIncluded") val versionsIncluded: List<Int>,
        @Json(name = "versionsExcluded") val versionsExcluded: List<Int>?,
        @Json(name = "minOsVersion") val minOsVersion: Int?,
        @Json(name = "image") val image: String,
        @Json(name = "message") val message: String,
        @Json(name = "subMessage") val subMessage: String?,
        @Json(name = "buttons") val buttons: List<Button>,
        @Json(name = "updateUser") val updateUser: Boolean,
        @Json(name = "newUser") val newUser: Boolean,
        @Json(name = "condition") val condition: Condition?,
    )

    @JsonClass(generateAdapter = true)
    data class Condition(
        @Json(name = "notification_off") val notificationOff: String,
    )

    @JsonClass(generateAdapter = true)
    data class Button(
        @Json(name = "text") val text: String,
        @Json(name = "action") val action: String,
    )
}
