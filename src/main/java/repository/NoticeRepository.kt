package repository

/** The app's notices (an RSS feed): when they last changed, as the feed writes it. */
interface NoticeRepository {
    suspend fun noticeLastBuildDate(): Result<String>
}
