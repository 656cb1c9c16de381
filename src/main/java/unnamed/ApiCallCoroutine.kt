/*
 * Runs one of two client calls for a request key: mode 0 merges areas and any other mode uploads
 * the location, each with a request built fresh by the client's body provider.
 */
package unnamed

class ApiCallCoroutine(
    private val client: RetrofitClient,
    private val requestKey: String,
    private val mode: Byte,
) {

    suspend operator fun invoke(): Result<Any?> {
        // The cast throws ClassCastException if the client's body provider is not a
        // DispatchingFunction.
        val bodyProvider = client.bodyProvider as DispatchingFunction
        val requestBuilder = bodyProvider.invoke()
        return when (mode.toInt()) {
            0 -> client.mergeAreas(requestKey, requestBuilder)
            else -> client.uploadLocation(requestKey, requestBuilder)
        }
    }
}
