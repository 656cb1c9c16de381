/*
 * Fetches one JSON resource chosen by id: 0 gives the omotenashi icon, 1 the top module, and any
 * other value the typhoon module.
 */
package unnamed

class SuspendTask3(
    private val feedClient: TopicSubscriptionManager,
    private val id: Byte,
) {
    suspend fun run(): Any? {
        val client = feedClient.service as JsonResourceApi
        return when (id.toInt()) {
            0 -> client.fetchOmotenashiIcon()
            1 -> client.fetchTopModule()
            else -> client.fetchTyphoonModule()
        }
    }
}
