package jp.co.weltalin.android.weather.core.common.weather

/** The warnings in force for an area, and what is announced next. */
data class Alert(
    val emergencies: List<String>,
    val warnings: List<String>,
    val advisories: List<String>,
    val nextAnnounce: NextAnnounce,
    val canceled: Boolean,
) {
    enum class NextAnnounce { NONE, ADVISORY, WARNING, EMERGENCY }

    fun isEmergency() = emergencies.isNotEmpty()
    fun isWarning() = warnings.isNotEmpty()
    fun hasAlert() = isEmergency() || isWarning() || advisories.isNotEmpty()
    fun isCanceled() = canceled

    companion object {
        val EMPTY = Alert(emptyList(), emptyList(), emptyList(), NextAnnounce.NONE, false)
    }
}
