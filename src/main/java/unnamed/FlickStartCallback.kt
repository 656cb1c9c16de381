package unnamed

/** Told when a sideways flick starts on TodayTomorrowLayout: true when the finger moves left (to the next day). */
fun interface FlickStartCallback {
    fun invoke(forward: Boolean)
}
