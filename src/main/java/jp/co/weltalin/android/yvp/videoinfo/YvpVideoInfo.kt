/*
 * Carries the description of one video: its files, ads, logging data, request settings and any
 * reasons playback is refused. The video counts as valid only when no reasons are listed. The
 * aspect ratio string is parsed into width and height when the object is constructed.
 */
package jp.co.weltalin.android.yvp.videoinfo

import jp.co.weltalin.android.yvp.videoinfo.params.YvpRequestParams

@Suppress("unused")
class YvpVideoInfo(
    val videoId: String?,
    val duration: Long,
    val stlogData: YvpStlogData?,
    val videoFiles: List<YvpVideoFile>,
    val ads: List<YvpAdInfo>,
    val invalidReasons: List<Int>,
    targetAspectRatio: String,
    val requestParams: YvpRequestParams
) {
    val valid = invalidReasons.isEmpty()
    val aspectRatio = YvpAspectRatio(targetAspectRatio)

    data class YvpVideoFile internal constructor(val url: String, val bitrate: Int, val delivery: String)

    data class YvpAdInfo internal constructor(val insertPos: String, val insertTime: Int, val position: String)

    data class YvpStlogData internal constructor(
        val token: String,
        val project: String,
        val dataSet: String,
        val dataList: Map<String, String>
    )

    class YvpAspectRatio internal constructor(val originalStringValue: String) {
        val valid: Boolean
        var width = 16
        var height = 9

        // Expects "width:height", so "4:3" gives 4 by 3 with valid true. Anything else, such as
        // "4:3:1" or "16:x", leaves valid false. Width is assigned before height is parsed, so
        // "21:x" ends at 21 by 9.
        init {
            val values = originalStringValue.split(":")
            var parsed = false
            if (values.size == 2) {
                try {
                    width = values[0].toInt()
                    height = values[1].toInt()
                    parsed = true
                } catch (ne: Exception) {
                }
            }
            valid = parsed
        }

        // Equality and hashing use only the raw string, so "16:9" and "016:9" differ even though
        // their numbers are equal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is YvpAspectRatio) return false
            return originalStringValue == other.originalStringValue
        }

        override fun hashCode(): Int {
            return originalStringValue.hashCode()
        }

        override fun toString(): String {
            return "YvpAspectRatio(originalStringValue=$originalStringValue)"
        }
    }

    enum class InvalidReason(val value: Int) {
        REGION_RESTRICTION_DENIED(1),
        DEVICE_DENIED(2),
        ACCESS_FORBIDDEN(3),
        OUT_OF_TERM(4),
        DOMAIN_DENIED(5)
    }
}
