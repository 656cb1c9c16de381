package unnamed

/** Keeps the push subscription in step with the settings and the device location. */
interface PushController {
    suspend fun isReady(): Boolean

    fun launchSync()
}
