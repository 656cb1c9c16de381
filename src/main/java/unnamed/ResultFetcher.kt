/*
 * Suspending wrapper that calls source.fetchDeviceInfo() and then runSuspend with the nullable
 * mapper and dispatcher.
 */
package unnamed

class ResultFetcher(
        val source: GoogleServicesHelper,
        val mapper: RetrofitClient?,
        val dispatcher: LocationPreferences) {

    suspend fun fetchResult() =
            source.fetchDeviceInfo().runSuspend(mapper, dispatcher)
}
