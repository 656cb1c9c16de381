package domain

import kotlinx.coroutines.flow.Flow

/** The radar screen's settings: its zoom, whether its tutorial and telemetry notice were seen, the badges tapped. */
interface RadarSettingsRepository {
    fun getStream(): Flow<UiState>
    suspend fun updateZoomLevel(zoomLevel: Double)
    suspend fun updateIsFinishedTutorial()
    suspend fun updateIsFinishedTelemetry()
    suspend fun updateBadgeClickedIdTyphoon(id: String)
    suspend fun updateBadgeClickedIdWind(id: String)
    suspend fun updateBadgeClickedIdLightning(id: String)
    suspend fun updateBadgeClickedIdRainSnow(id: String)
    suspend fun updateBadgeClickedIdSnowDepth(id: String)
}
