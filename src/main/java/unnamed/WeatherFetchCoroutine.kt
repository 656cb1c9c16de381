/*
 * Makes one typed request through the repository's requester, keyed by requestKey, and returns it
 * as a Result. Mode chooses the request type, the response and value types, and the request and
 * response blocks. Each branch sends the raw response to MessageUtils.handleParseResult with a tag
 * naming the operation, and that call's value becomes the result.
 */
package unnamed

import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope

/**
 * Loads data for [requestKey] through the repository's requester.
 *
 * Provides two modes:
 * - Mode 0: amedas data
 * - Other modes: index data
 */
class WeatherFetchCoroutine(
    val repository: WeatherRepository,
    val requestKey: String,
    val mode: Byte
) : suspend (CoroutineScope) -> Result<Any?> {
    override suspend fun invoke(scope: CoroutineScope): Result<Any?> {
        // Any mode other than 0 takes the index branch, so modes 1, 2 and higher all behave the
        // same.
        return when (mode.toInt()) {
            // Mode 0: amedas
            0 -> {
                val baseRepo = repository.requester
                // Passes AirQualityResponse and Amedas as runtime type tokens through typeOf,
                // since the requester's generic parameters would otherwise be erased.
                val response = baseRepo.request(
                    RequestType.AMEDAS,
                    requestKey,
                    typeOf<AirQualityResponse>(),
                    typeOf<Amedas>(),
                    WeatherApiRequest(repository, requestKey, null, 0),
                    ResponseBlock(2, null, 14)
                )
                val weather = MessageUtils.handleParseResult(
                    "WeatherRepository.amedas",
                    requestKey,
                    response
                )
                weather
            }

            // Other modes: index
            else -> {
                val baseRepo = repository.requester
                // Uses the same call shape as the amedas branch, but typed to LifeIndexResponse
                // and a list of TypedIndex, with request block variant 1.
                val response = baseRepo.request(
                    RequestType.INDEX,
                    requestKey,
                    typeOf<LifeIndexResponse>(),
                    typeOf<List<TypedIndex>>(),
                    WeatherApiRequest(repository, requestKey, null, 1),
                    ResponseBlock(2, null, 15)
                )
                val weather = MessageUtils.handleParseResult(
                    "WeatherRepository.index",
                    requestKey,
                    response
                )
                weather
            }
        }
    }
}
