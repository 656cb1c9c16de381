/*
 * Turns a callback-based event request into a suspend call: load picks an API key by source type,
 * creates an event for the video with token and play parameters, attaches a RadarAppHelper
 * listener holding the continuation, starts it, and stays suspended until that listener resumes
 * it.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  视频播放请求：挂起直到 [RadarAppHelper] 回调返回结果
 */
class VideoPlayUrlLoader(
    private val sourceType: SourceType,
    private val apiClient: EventReporter,
    private val videoId: String,
    private val referer: String,
    private val playType: PlayType,
    private val autoPlay: Boolean
) {

    suspend fun load(): String? {
        // 按来源选择 key
        val apiKey = when (sourceType) {
            SourceType.A -> "API_KEY_PLACEHOLDER_A"
            SourceType.B -> "API_KEY_PLACEHOLDER_B"
            SourceType.C -> "API_KEY_PLACEHOLDER_C"
        }

        return suspendCancellableCoroutine<String?> { cont ->
            val streamSession = apiClient.createEvent(apiKey, videoId).apply {
                accessToken = referer
                // 本次视频的播放方式
                this.params["video_play_type"] = when (playType) {
                    PlayType.A -> "1"
                    PlayType.B -> "2"
                    // C sends "0", so the values do not follow the enum order.
                    PlayType.C -> "0"
                }
                // 自动播放标记
                this.params["video_autoplay"] = when (autoPlay) {
                    true -> "1"
                    else -> "0"
                }
                // 结果回调
                this.listener = RadarAppHelper(this, apiClient, cont, apiKey, 3)
            }
            streamSession.start()
        }

    }

}
