/*
 * Describes the JSON body holding a filter and a list of themes, where each theme carries a
 * question, open and close times, and choices that may themselves hold sub-choices. Every property
 * is non-null, so the matching adapters reject any field that is missing or explicitly null.
 * Times, colors and image URLs stay raw strings and are not parsed here.
 */
package jp.co.weltalin.android.weather.data.weugc

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemesResponse(
    @Json(name = "filter") val filter: Filter,
    @Json(name = "themes") val themes: List<Theme>,
) {

    @JsonClass(generateAdapter = true)
    data class Filter(
        @Json(name = "criteriaTime") val criteriaTime: String,
    )

    @JsonClass(generateAdapter = true)
    data class Theme(
        @Json(name = "themeId") val themeId: String,
        @Json(name = "displayName") val displayName: String,
        @Json(name = "usageImageUrl") val usageImageUrl: String,
        @Json(name = "usageDetailImageUrl") val usageDetailImageUrl: String,
        @Json(name = "question") val question: String,
        @Json(name = "openTime") val openTime: String,
        @Json(name = "closeTime") val closeTime: String,
        @Json(name = "choices") val choices: List<Choice>,
    )

    /**
     * Choice and SubChoice nest as lists, and an empty subChoices array is accepted as an empty
     * list.
     */
    @JsonClass(generateAdapter = true)
    data class Choice(
        @Json(name = "choiceId") val choiceId: String,
        @Json(name = "displayName") val displayName: String,
        @Json(name = "icon") val icon: String,
        @Json(name = "color") val color: String,
        @Json(name = "subChoices") val subChoices: List<SubChoice>,
    )

    @JsonClass(generateAdapter = true)
    data class SubChoice(
        @Json(name = "subChoiceId") val subChoiceId: String,
        @Json(name = "displayName") val displayName: String,
    )
}
