/*
 * Builds a video player view from video metadata and player parameters, and records actions as
 * numbered action logs. The constructor validates the video and picks one file: a bitrate-free HLS
 * stream first, otherwise a progressive file within the bitrate cap. It wraps that file in a
 * full-size MainPlayerView child and logs CREATE_PLAYER. Playback getters read through
 * currentPlayer. The setters forward to mainPlayer, and the scale and screen-name setters also
 * call logAction, which stamps each entry with the logger's action id and a running order number.
 */
package jp.co.weltalin.android.yvp.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import java.util.TreeMap
import jp.co.weltalin.android.yvp.error.YvpError
import jp.co.weltalin.android.yvp.log.OnLogListener
import jp.co.weltalin.android.yvp.player.params.YvpPlayerParams
import jp.co.weltalin.android.yvp.player.state.YvpAudioState
import jp.co.weltalin.android.yvp.player.state.YvpPlayerState
import jp.co.weltalin.android.yvp.sdklog.ActionLogType
import jp.co.weltalin.android.yvp.videoinfo.YvpVideoInfo
import mainplayer.CurrentPlayer
import mainplayer.MainPlayerView
import statelistener.PlayerStateListener
import actionlog.ActionLogger
import comparator.KeyComparator

/**
 * Only a four-argument constructor exists, so this view is created in code rather than inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
class YvpPlayer : FrameLayout{

    internal var mainPlayer: MainPlayerView
    public val videoInfo: YvpVideoInfo
    public val playerParams: YvpPlayerParams
    /**
     * Kept equal to the listener last handed to mainPlayer, in the constructor or in
     * setOnPlayerStateListener.
     */
    private var playerListener: PlayerStateListener
    val currentVideoFile: YvpVideoInfo.YvpVideoFile
    /**
     * Supplies the action id and the actionOrder counter that logAction reads and then increments.
     */
    internal var actionLogger: ActionLogger
    /** 動画のメタ情報を返すプレイヤー */
    internal var currentPlayer: CurrentPlayer

    val mainPlayerScaleType: YvpPlayer.ScaleType
        get() = mainPlayer.scaleType

    val playerState: YvpPlayerState
        get() = currentPlayer.playerState

    val audioState: YvpAudioState
        get() = currentPlayer.audioState

    val bitrate: Int
        get() = currentPlayer.bitrate

    val videoDuration: Long
        get() = currentPlayer.videoDuration

    val playTime: Long
        get() = currentPlayer.playTime

    val playTimeSec: Int
        get() = currentPlayer.playTimeSec

    constructor(
            context: Context,
            videoInfo: YvpVideoInfo,
            playerParams: YvpPlayerParams,
            playerListener: PlayerStateListener) : super(context) {

        this.videoInfo = videoInfo
        this.playerParams = playerParams
        actionLogger = ActionLogger(
                context,
                playerParams.eiCookie,
                playerParams.accessToken,
                videoInfo.requestParams.domain,
                playerParams.serviceKey)

        // Invalid metadata stops construction. Each numeric reason is matched against five
        // InvalidReason values, and unmatched reasons are skipped, so the list may be empty.
        // Example: a reason equal to OUT_OF_TERM.value adds INVALID_VIDEO_OUT_OF_TERM (13204).
        if (!videoInfo.valid) {
            val errors = ArrayList<YvpError>()
            val invalidReasons = videoInfo.invalidReasons
            for (reason in invalidReasons) {
                if (reason.toInt() == YvpVideoInfo.InvalidReason.REGION_RESTRICTION_DENIED.value) {
                    errors.add(YvpError.INVALID_VIDEO_REGION_RESTRICTION_DENIED)
                } else if (reason.toInt() == YvpVideoInfo.InvalidReason.DEVICE_DENIED.value) {
                    errors.add(YvpError.INVALID_VIDEO_DEVICE_DENIED)
                } else if (reason.toInt() == YvpVideoInfo.InvalidReason.ACCESS_FORBIDDEN.value) {
                    errors.add(YvpError.INVALID_VIDEO_ACCESS_FORBIDDEN)
                } else if (reason.toInt() == YvpVideoInfo.InvalidReason.OUT_OF_TERM.value) {
                    errors.add(YvpError.INVALID_VIDEO_OUT_OF_TERM)
                } else if (reason.toInt() == YvpVideoInfo.InvalidReason.DOMAIN_DENIED.value) {
                    errors.add(YvpError.INVALID_VIDEO_DOMAIN_DENIED)
                }
            }

            throw InvalidReasonException(errors)
        }

        val videoFileList = videoInfo.videoFiles
        // An empty list fails here; a non-empty list with no usable file fails later at the
        // selectedFile null check.
        if (videoFileList.isEmpty()) {
            throw EmptyVideoSetException()
        }

        // MainPlayerに渡すvideoFileを決める
        var selectedFile: YvpVideoInfo.YvpVideoFile? = null
        // まずビットレート指定のないHLSがあるか探す
        var hlsVideoFile: YvpVideoInfo.YvpVideoFile? = null
        for (videoFile in videoFileList) {
            val hasUrl = videoFile.url.isNotEmpty()
            val bitrate = videoFile.bitrate
            val delivery = videoFile.delivery

            // Only an HLS file with a URL and bitrate 0 qualifies, and the first such file in list
            // order wins; HLS files with a nonzero bitrate are never chosen.
            if (hasUrl && delivery == "hls" && bitrate == 0) {
                // 見つかった時点でループを抜け、そのFile情報を使う
                hlsVideoFile = videoFile
                break
            }
        }

        val maxBps = playerParams.maxBitrate
        // 次点でプログレッシブの中から探す
        if (hlsVideoFile != null) {
            selectedFile = hlsVideoFile
        } else {
            var progressiveVideoFile: YvpVideoInfo.YvpVideoFile? = null
            val fileMap = LinkedHashMap<Int, YvpVideoInfo.YvpVideoFile>()
            for (videoFile in videoFileList) {
                val hasUrl = videoFile.url.isNotEmpty()
                val bitrate = videoFile.bitrate
                val delivery = videoFile.delivery

                if (hasUrl && delivery == "progressive") {
                    // Keyed by bitrate, so when two progressive files share a bitrate, the later
                    // one in the list replaces the earlier.
                    fileMap[bitrate] = videoFile
                }
            }
            if (!fileMap.isEmpty()) {
                // ソートしたコピーの順に探索する
                val sortedMap = TreeMap<Int, YvpVideoInfo.YvpVideoFile>(KeyComparator)
                sortedMap.putAll(fileMap)
                for (entry in sortedMap.entries) {
                    // The file bitrate is scaled by 1000 before comparing with maxBitrate.
                    // Example: with maxBitrate 1000000, an 800 entry (800000) qualifies and a 1500
                    // entry does not. The first qualifying entry in KeyComparator order wins.
                    if (entry.key * 1000 <= maxBps) {
                        progressiveVideoFile = entry.value
                        break
                    }
                }
                // If no file fits maxBitrate, the first progressive file in sorted order is used.
                selectedFile = progressiveVideoFile ?: sortedMap.values.first() // 該当するものが無い場合は最初のファイルを採用
            }
        }

        // Reached when there is neither a bitrate-free HLS file nor any progressive file with a
        // URL.
        if (selectedFile == null) {
            throw EmptyVideoSetException()
        }
        currentVideoFile = selectedFile

        val actionId = actionLogger.actionId
        mainPlayer = MainPlayerView(context, videoInfo, playerParams, currentVideoFile, actionId, playerListener)
        // The player view also serves as currentPlayer, so every playback getter reads from it.
        currentPlayer = mainPlayer
        this.playerListener = playerListener
        // Must follow the mainPlayer assignment because it calls into mainPlayer. It clears the
        // log listener and resets actionLogger before CREATE_PLAYER is logged below.
        setOnLogListener(null)

        val layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                Gravity.CENTER)
        addView(mainPlayer, layoutParams)

        // When preparation was requested, an unready player aborts construction after the view was
        // already added, and CREATE_PLAYER is not logged.
        if (playerParams.isPrepare && !mainPlayer.isReady) {
            // 再生準備が整っていない場合は例外をスローする
            throw PreparePlayerException()
        }

        val actionLogType = ActionLogType.CREATE_PLAYER
        actionLogType.setCreatePlayerParams(
                playerParams.maxBitrate,
                playerParams.bufferingMillis,
                playerParams.videoViewType)
        logAction(actionLogType)
    }

    /**
     * Sends an ordered map of action_id, action_order, action_code, action_name and, only when
     * present, params, then increments actionOrder. Example: with actionOrder 3, this entry
     * carries "3" and the next carries "4".
     */
    fun logAction(actionLogType: ActionLogType) {
        val actionLogParams = LinkedHashMap<String, String>()
        actionLogParams["action_id"] = actionLogger.actionId
        actionLogParams["action_order"] = actionLogger.actionOrder.toString()
        actionLogParams["action_code"] = actionLogType.actionCode.toString()
        actionLogParams["action_name"] = actionLogType.actionName

        // パラメータがある場合のみ付与する
        val params = actionLogType.params
        if (params != null) {
            actionLogParams["params"] = params
        }

        actionLogger.send(actionLogParams, OnLogListener.LogType.ACTION_LOG)
        actionLogger.actionOrder++
    }

    /**
     * リサイズ方法の指定
     *
     * @param scaleType ScaleType
     */
    public fun setMainPlayerScaleType(scaleType: YvpPlayer.ScaleType) {
        // Applied before the SCALE action is logged; mainPlayerScaleType reads the value back from
        // mainPlayer.
        mainPlayer.scaleType = scaleType
        val actionLogType = ActionLogType.SCALE
        actionLogType.setScaleParams(scaleType)
        logAction(actionLogType)
    }

    /**
     * Every call, including the constructor's null call, also resets actionLogger.
     */
    internal fun setOnLogListener(onLogListener: OnLogListener?) {
        mainPlayer.setOnLogListener(onLogListener)
        actionLogger.reset()
    }

    /**
     * 再生状態のリスナーを設定する
     *
     * @param listener
     */
    public fun setOnPlayerStateListener(listener: PlayerStateListener) {
        playerListener = listener
        mainPlayer.setOnPlayerStateListener(listener)
    }

    public fun setScreenName(screenName:String) {
        mainPlayer.setScreenName(screenName)

        val actionLogType = ActionLogType.SCREEN_NAME
        actionLogType.setScreenNameParams(screenName)
        logAction(actionLogType)
    }

    enum class ScaleType {
        /**
         * フレームに映像の縦横比を維持しターゲット内に合わせて表示
         */
        FIT_CENTER,

        /**
         * 動画フレームをターゲットに合わせてSurfaceを拡大
         */
        CENTER_CROP
    }

    class PreparePlayerException : RuntimeException()

    class EmptyVideoSetException : RuntimeException()

    /**
     * Holds only the reasons the constructor could map, so the list may be empty.
     */
    class InvalidReasonException(_invalidReasons: List<YvpError>) : RuntimeException() {

        val invalidReasons: List<YvpError> = _invalidReasons
    }
}
