/*
 * Holds the serializable settings a player is created with. The optional bitrate cap and buffering
 * time are normalized when read: a null or non-positive value falls back to Int.MAX_VALUE and
 * 30000 respectively.
 */
package jp.co.weltalin.android.yvp.player.params

import java.io.Serializable

class YvpPlayerParams constructor(
    val eiCookie: String?,
    val accessToken: String?,
    val serviceKey: String,
    val screenName: String?,
    val isPrepare: Boolean,
    maxBitrate : Int? = null,
    bufferingMillis : Int? = null,
    val videoViewType: YvpVideoViewType = YvpVideoViewType.VIDEO_VIEW_AUTOMATICALLY
) : Serializable {

    private val maxBitrateImpl = maxBitrate
    private val bufferingMillisImpl = bufferingMillis

    /**
     * For example, null, 0 or -5 all read as Int.MAX_VALUE. ActionLogType.setCreatePlayerParams
     * treats that value as no cap and leaves it out of the log.
     */
    val maxBitrate: Int
        get() = if (maxBitrateImpl != null) {
            if (maxBitrateImpl > 0) {
                maxBitrateImpl
            } else {
                Int.MAX_VALUE
            }
        } else {
            Int.MAX_VALUE
        }

    /**
     * Follows the same rule with a 30000 default: 1500 stays 1500, while 0 reads as 30000.
     */
    val bufferingMillis: Int
        get() = if (bufferingMillisImpl != null) {
            if (bufferingMillisImpl > 0) {
                bufferingMillisImpl
            } else {
                30000
            }
        } else {
            30000
        }

    companion object {
        @Suppress("unused")
        private const val serialVersionUID = -2114686428744948743L
    }

    enum class YvpVideoViewType(val value: Int) {
        VIDEO_VIEW_AUTOMATICALLY(0),
        VIDEO_VIEW_SURFACE(1),
        VIDEO_VIEW_TEXTURE(2)
    }
}
