/*
 * Describes a post sent to the service. themeId defaults to the weather theme, subChoiceId
 * defaults to null and device defaults to 4. latLon may be null but has no default, so it must
 * always be passed.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcThemeId

@JsonClass(generateAdapter = true)
data class PostRequest(
    @Json(name = "userId") val userId: String,
    @Json(name = "themeId") val type: String = WeugcThemeId.WEATHER.id,
    @Json(name = "choiceId") val choiceId: String,
    @Json(name = "subChoiceId") val subChoiceId: String? = null,
    @Json(name = "comment") val comment: String,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "latLon") val latLon: LatLon?,
    @Json(name = "jisCityCode") val jisCityCode: String,
    @Json(name = "device") val device: Int = 4,
) {
    /**
     * A coordinate pair written as an object with lat and lon keys.
     */
    @JsonClass(generateAdapter = true)
    data class LatLon(
        @Json(name = "lat") val lat: Double,
        @Json(name = "lon") val lon: Double
    )
}
