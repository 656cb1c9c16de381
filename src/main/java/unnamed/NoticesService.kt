/*
 * Declares one suspending call that returns the notices JSON as a NoticesResponse.
 */
package unnamed

/**
 * お知らせJSONのフェッチ用
 */
interface NoticesService {
    @v54("android/radar/notices.json")
    suspend fun getNotices(): NoticesResponse
}
