package unnamed

/** Runs one of two steps on [refresher]: stores the post agreement (variant 0) or runs the cache setup on its context. */
class SessionRefresher(
    val refresher: SearchViewModel,
    val variant: Byte
) {
    suspend fun run() {
        // Variant 0 only sets the agreement flag. Any other variant runs the cache setup with the
        // helper's third value as the context and suspends until it finishes.
        if (variant == 0.toByte()) {
            val config = refresher.searchRepository as MultiRoleWrapper
            val prefs = config.secondary as PrivacyPreferences
            prefs.setAgreedToPost(true)
        } else {
            val config = refresher.config as TrimState
            val storeHelper = config.delegate as RadarAppHelper
            val syncWorker = storeHelper.third
            CoroutineBuilders.withContext(
                syncWorker as ExecutionContext,
                CacheSetupContinuation(storeHelper, null, 0.toByte())
            )
        }
    }
}
