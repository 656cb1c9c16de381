/*
 * Holds the parsed modal configuration, requires at least one content entry with a non-empty id,
 * and converts it into a ModalConfig.
 */
package jp.co.weltalin.android.lylinkage.promotion.modal.sdk.data.infra

import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import unnamed.ModalConfig

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    val isActive: IsActiveResponse,
    val intervalSec: Long,
    val contents: List<ContentIdResponse>
) {
    /**
     * Runs on every construction, not only when parsing. For example, contents [] fails the first
     * check and contents [{id ""}] fails inside the loop.
     */
    init {
        // Validation failures are reported as JSON data errors
        try {
            require(contents.isNotEmpty())
            contents.forEach { content ->
                require(content.id.isNotEmpty())
            }
        } catch (e: IllegalArgumentException) {
            throw JsonDataException(e)
        }
    }

    @JsonClass(generateAdapter = true)
    data class IsActiveResponse(
        val android: Boolean
    )

    @JsonClass(generateAdapter = true)
    data class ContentIdResponse(
        val id: String
    )

    /**
     * Keeps only the Android flag and the content ids, in response order.
     */
    fun toDomain(): ModalConfig = ModalConfig(
        isActive = isActive.android,
        intervalSec = intervalSec,
        contentIds = contents.map { content -> content.id }
    )
}
