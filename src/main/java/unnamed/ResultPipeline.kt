/*
 * Initializes first, then hands that value, the optional transformer and the reducer to
 * runSuspendInternal, returning its Result.
 */
package unnamed

class ResultPipeline(
    val initializer: GoogleServicesHelper,
    val transformer: RetrofitClient?,
    val reducer: LocationPreferences
) {
    suspend fun process(): Result<Any?> {
        val initialValue = initializer.initialize()
        return SharedUiUtils.runSuspendInternal(initialValue, transformer, reducer)
    }
}
