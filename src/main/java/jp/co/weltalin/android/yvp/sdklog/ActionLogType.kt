/*
 * Identifies each logged player action by code and name, with an optional parameter string. Each
 * setter returns at once unless it is called on its matching constant. It then builds a
 * key-to-string map and stores the joined text in params. Enum constants are shared instances, so
 * params keeps the last value set until the next call replaces it.
 */
package jp.co.weltalin.android.yvp.sdklog

import jp.co.weltalin.android.yvp.player.YvpPlayer
import jp.co.weltalin.android.yvp.player.params.YvpPlayerParams

@Suppress("unused")
enum class ActionLogType(val actionCode: Int, val actionName: String) {
    CREATE_PLAYER(10101, "createPlayer"),
    PLAY(10201, "play"),
    STOP(10202, "stop"),
    REPLAY(10203, "replay"),
    SUSPEND(10204, "suspend"),
    SEEK_TO(10205, "seekTo"),
    RELEASE(10206, "release"),
    MUTE(10207, "mute"),
    UNMUTE(10208, "unmute"),
    SCREEN_NAME(10209, "screenName"),
    SCALE(10210, "scale");

    var params: String? = null

    /**
     * Entries are joined as key=value pairs separated by commas, then every space is removed,
     * including spaces inside values. So {seek=1200} gives seek=1200, and a screen name "Top Page"
     * gives screenName=TopPage.
     */
    internal fun createParams(params: Map<String, String>): String {
        return params.entries.joinToString().replace(" ", "")
    }

    internal fun setCreatePlayerParams(
        maxBitrate: Int,
        bufferingMillis: Int,
        videoViewType: YvpPlayerParams.YvpVideoViewType
    ) {
        if (this != CREATE_PLAYER) {
            return
        }
        val params = mutableMapOf<String, String>()
        // The defaults Int.MAX_VALUE and 30000 are left out, so only settings that differ from the
        // YvpPlayerParams fallbacks get logged.
        if (maxBitrate != Int.MAX_VALUE) {
            params["maxBitrate"] = maxBitrate.toString()
        }
        if (bufferingMillis != 30000) {
            params["bufferingTime"] = bufferingMillis.toString()
        }
        params["videoViewType"] = videoViewType.name
        this.params = createParams(params)
    }

    internal fun setScaleParams(scale: YvpPlayer.ScaleType) {
        if (this != SCALE) {
            return
        }
        val params = mutableMapOf<String, String>()
        params["scale"] = scale.name
        this.params = createParams(params)
    }

    internal fun setScreenNameParams(screenName: String?) {
        if (this != SCREEN_NAME || screenName == null) {
            return
        }
        val params = mutableMapOf<String, String>()
        params["screenName"] = screenName
        this.params = createParams(params)
    }

    internal fun setSeekToParams(seekTo: Long) {
        if (this != SEEK_TO) {
            return
        }
        val params = mutableMapOf<String, String>()
        params["seek"] = seekTo.toString()
        this.params = createParams(params)
    }
}
