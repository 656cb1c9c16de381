package radar

interface RadarStatusRepository {
    /** The status of the modes now, from the status JSON. */
    suspend fun radarStatus(): Result<RadarStatus>
}
