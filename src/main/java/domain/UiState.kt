package domain

/** The radar screen's settings as stored (see [RadarSettingsRepository]). */
data class UiState(
    val zoomLevel: Double,
    val isFinishedTutorial: Boolean,
    val isFinishedTelemetry: Boolean,
    val badgeClickedIdTyphoon: String,
    val badgeClickedIdWind: String,
    val badgeClickedIdLightning: String,
    val badgeClickedIdRainSnow: String,
    val badgeClickedIdSnowDepth: String,
)
