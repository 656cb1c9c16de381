package unnamed

// Shared body of two callbacks: the active one signals the entry when the flag is set,
// the other stores the entry when the flag is clear and returns the stored result.
class FlagSyncLambda(private val isActive: Boolean) {
    private lateinit var flow: CacheEntry4
    private var flag = false

    suspend operator fun invoke(): Any? =
        if (isActive) {
            if (flag) flow.invoke(SyncEvent)
            Unit
        } else {
            if (!flag) flow.store() else null
        }

    /**
     * Builds a fresh instance for each call so that calls never share flow or flag.
     */
    suspend fun call(scope: SyncScope, flow: CacheEntry4, flag: Boolean): Any? {
        val lambda = FlagSyncLambda(isActive)
        lambda.flow = flow
        lambda.flag = flag
        return lambda.invoke()
    }
}
