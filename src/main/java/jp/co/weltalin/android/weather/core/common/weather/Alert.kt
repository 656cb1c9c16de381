package jp.co.weltalin.android.weather.core.common.weather

/**
 * The warnings of an area: the page that details them, the time they were announced, the
 * headline, what is announced next, and per area the kinds in force at each level.
 */
data class Alert(
    val detailPageUrl: String,
    val time: Long,
    val text: String,
    val nextAnnounce: NextAnnounce,
    val details: List<AlertGroup>,
) {
    enum class NextAnnounce { NONE, ADVISORY, WARNING, EMERGENCY }

    /** One area's kinds in force (their names) at each level; [canceled] when one was lifted. */
    data class AlertGroup(
        val name: String,
        val emergency: List<String>,
        val warning: List<String>,
        val advisory: List<String>,
        val canceled: Boolean = false,
    )

    fun hasEmergency() = details.any { it.emergency.isNotEmpty() }
    fun hasWarning() = details.any { it.warning.isNotEmpty() }
    fun hasAdvisory() = details.any { it.advisory.isNotEmpty() }
    fun isEmergency() = hasEmergency()
    fun isWarning() = hasWarning()
    fun hasAlert() = hasEmergency() || hasWarning() || hasAdvisory()
    fun isCanceled() = details.any { it.canceled }

    companion object {
        val EMPTY = Alert("", 0L, "", NextAnnounce.NONE, emptyList())
    }
}
