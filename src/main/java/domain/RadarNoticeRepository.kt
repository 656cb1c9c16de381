package domain

interface RadarNoticeRepository {
    /** The notice for this app and version from the notice JSON, or [RadarNotice.EMPTY]. */
    suspend fun radarNotice(): Result<RadarNotice>
}
