package unnamed

/** Told when TodayTomorrowLayout's configuration changes. */
fun interface ConfigurationChangedCallback {
    fun invoke()
}
