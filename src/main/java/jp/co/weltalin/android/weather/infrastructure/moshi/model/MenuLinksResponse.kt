/*
 * Response for menu links: a required linkItems array of title, image, url and optional scheme.
 */
package jp.co.weltalin.android.weather.infrastructure.moshi.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuLinksResponse(
    @Json(name = "linkItems") val linkItems: List<LinkItem>
) {

    /**
     * Moshi maps this nested class to MenuLinksResponse_LinkItemJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class LinkItem(
        @Json(name = "title") val title: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "url") val url: String,
        @Json(name = "scheme") val scheme: String?
    )
}
