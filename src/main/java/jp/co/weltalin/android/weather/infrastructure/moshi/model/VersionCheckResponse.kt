/*
 * Holds a version-check message and its buttons, mapping the capitalized JSON keys to camelCase
 * properties. Every property is non-null and has no default, so decoding fails if any key is
 * missing, the Button array included.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionCheckResponse(
    @Json(name = "Id") val id: String,
    @Json(name = "StartDate") val startDate: String,
    @Json(name = "EndDate") val endDate: String,
    @Json(name = "TargetAppVersion") val targetAppVersion: String,
    @Json(name = "TargetOsVersion") val targetOsVersion: String,
    @Json(name = "DispCount") val dispCount: String,
    @Json(name = "DispInterval") val dispInterval: String,
    @Json(name = "Type") val type: String,
    @Json(name = "Title") val title: String,
    @Json(name = "Message") val message: String,
    @Json(name = "Button") val buttonList: List<Button>,
) {
    /**
     * Each button needs its Type, Title and Action strings.
     */
    @JsonClass(generateAdapter = true)
    data class Button(
        @Json(name = "Type") val type: String,
        @Json(name = "Title") val title: String,
        @Json(name = "Action") val action: String,
    )
}
