/*
 * Holds one optional flag from a settings reply, which is null when the key is missing or null.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartPhoneSettingResponse(@Json(name = "showAndroidReview") val showAndroidReview: Boolean?)
