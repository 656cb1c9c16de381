/*
 * Holds one carousel item's title, image URL and lpUrl, all nullable.
 */
package jp.co.weltalin.android.ads.data

data class CarouselItemData(
    val title: String?,
    val imageUrl: String?,
    val lpUrl: String?
)
