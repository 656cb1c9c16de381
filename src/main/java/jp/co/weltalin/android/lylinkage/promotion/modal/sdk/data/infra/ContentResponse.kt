/*
 * Holds one parsed modal content item. It is rejected when the title, link, skip, either image
 * entry, the description list or any description text is empty. It converts, with a
 * caller-supplied id, into a Uri2 whose descriptors keep the response order.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import unnamed.ContentTextDescription
import unnamed.DescriptionList
import unnamed.ImagePair
import unnamed.SubTitleDescription
import unnamed.Uri2

@JsonClass(generateAdapter = true)
data class ContentResponse(
    val title: String,
    val image: ImageResponse,
    val description: List<DescriptionResponse>,
    val link: String,
    val skip: String
) {
    /**
     * The checks run in the order written, so the first empty value found decides which one fails.
     * For example, title "Sale" with description [] fails the second check.
     */
    init {
        // Validation failures are reported as JSON data errors
        try {
            require(title.isNotEmpty())
            require(description.isNotEmpty())
            require(image.light.isNotEmpty())
            require(image.dark.isNotEmpty())
            description.forEach { descriptionEntity ->
                require(descriptionEntity.text.isNotEmpty())
            }
            require(link.isNotEmpty())
            require(skip.isNotEmpty())
        } catch (e: IllegalArgumentException) {
            throw JsonDataException(e)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ImageResponse(
        val light: String,
        val dark: String
    )

    @JsonClass(generateAdapter = true)
    data class DescriptionResponse(
        val type: ContentTextType,
        val text: String
    )

    /**
     * The id comes from the caller because the content JSON carries none.
     */
    fun toDomain(id: String): Uri2 =
        Uri2(
            id = id,
            title = title,
            image = ImagePair(
                light = image.light,
                dark = image.dark
            ),
            contentDescriptors = DescriptionList(
                description.map { descriptionEntity ->
                    when (descriptionEntity.type) {
                        ContentTextType.SubTitle -> SubTitleDescription(descriptionEntity.text)
                        ContentTextType.ContentText -> ContentTextDescription(descriptionEntity.text)
                    }
                }
            ),
            link = link,
            skip = skip
        )
}
