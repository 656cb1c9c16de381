/*
 * Runs one of three disaster API requests on the repository's client, chosen by variant, and
 * passes the raw result to ResultHandler.handle under a label that names the call.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DisasterFetchCoroutine(
    val receiver: DisasterRepository,
    val param: String,
    val variant: Byte,
) : suspend (CoroutineScope) -> Result<Any?> {

    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        // A variant of 0 selects the warning request and 1 selects earthquakes; any other value,
        // negative ones included, selects floods.
        return when (this.variant.toInt()) {
            0 -> {
                // The client is cast to ApiClient, and each branch passes the endpoint, param,
                // success and error response types, and request and response call objects.
                val filters = this.receiver.client as ApiClient
                val result = filters.request(
                    ApiEndpoint.WARN,
                    this.param,
                    AlertResponse::class,
                    AlertErrorResponse::class,
                    DisasterRequestCall(this.receiver, this.param, null, 0),
                    DisasterResponseCall(this.param, null, 1),
                )

                ResultHandler.handle("DisasterRepository.alert", this.param, result)
            }
            1 -> {
                val filters = this.receiver.client as ApiClient
                val result = filters.request(
                    ApiEndpoint.GET_EARTHQUAKE,
                    this.param,
                    EarthquakeResponse::class,
                    EarthquakeErrorResponse::class,
                    EarthquakeRequestCall(this.receiver, null),
                    DisasterResponseCall(this.param, null, 2),
                )

                // Unlike the other branches, the earthquake result is handled with a null
                // parameter, and its request call is not given param.
                ResultHandler.handle("DisasterRepository.earthquake", null, result)
            }
            else -> {
                val filters = this.receiver.client as ApiClient
                val result = filters.request(
                    ApiEndpoint.GET_FLOOD,
                    this.param,
                    FloodResponse::class,
                    FloodErrorResponse::class,
                    DisasterRequestCall(this.receiver, this.param, null, 1),
                    ResponseTransform(2, null, 1),
                )

                ResultHandler.handle("DisasterRepository.flood", this.param, result)
            }
        }
    }
}
