package unnamed

class OfflineChecker(val host: MapView2?) {
    /**
     * Computed once from the host's connectivity when this checker is created.
     */
    val offline: ZoomState = ComposeUtilsKt.createState(!TimeUtil.isConnected(this.host))

    fun isOffline(): Boolean = offline.value as Boolean

    // observe never returns normally, so only a missing host ends this call
    suspend fun refreshWhenOffline(): Nothing? {
        val host = this.host
        if (host != null) {
            val callback = SwitchingCallback(this, 21.toByte())
            // The callback updates offline while observation lasts.
            MapEvents.observe(host, callback)
        }
        return null
    }
}
