/*
 * Each instance performs one remote request chosen by caseIndex: 0 and 1 share the earthquake
 * request and entity classes and differ only in request type and kind bytes, while any other value
 * fetches tsunami data. fetchHistory builds the fetch job and response factory, resolves Kotlin
 * classes for both types and hands the raw response to a shared parse helper.
 */
package unnamed

// Loads disaster data for the radar: earthquake history, major earthquake history or tsunami details.
class EarthquakeHistoryLambda(
    val repository: WeatherSupport,
    val caseIndex: Byte
) : suspend (WorkScope) -> Any? {

    /**
     * responseKind and factoryKind go in as the last constructor argument of ForecastFetchJob and
     * ResponseFactory; each branch uses its own pair, 0/9, 1/10 or 2/11.
     */
    private suspend fun fetchHistory(
        requestType: RequestType,
        responseKind: Byte,
        factoryKind: Byte,
        tag: String,
        requestClass: Class<*>,
        entityClass: Class<*>
    ): Any? {
        val requester = repository.remote as RemoteRequester
        val fetcher = ForecastFetchJob(repository, null, responseKind)
        val factory = ResponseFactory(2, null, factoryKind)
        val sig1 = Reflection2.getOrCreateKotlinClass(requestClass)
        val sig2 = Reflection2.getOrCreateKotlinClass(entityClass)
        val response = requester.request(requestType, "", sig1, sig2, fetcher, factory)
        // The tag travels with the response into handleParseResult, and invoke returns whatever
        // that helper produces.
        return MessageUtils.handleParseResult(tag, null, response)
    }

    override suspend fun invoke(scope: WorkScope): Any? {
        return when (caseIndex) {
            0.toByte() -> fetchHistory(
                RequestType.EARTHQUAKE_HISTORY,
                0,
                9,
                "DisasterForRadarRepository.earthquakeHistory",
                EarthquakeRequest::class.java,
                EarthquakeEntity::class.java
            )
            1.toByte() -> fetchHistory(
                RequestType.EARTHQUAKE_MAJOR_HISTORY,
                1,
                10,
                "DisasterForRadarRepository.earthquakeMajorHistory",
                EarthquakeRequest::class.java,
                EarthquakeEntity::class.java
            )
            else -> fetchHistory(
                RequestType.TSUNAMI_DETAIL,
                2,
                11,
                "DisasterForRadarRepository.tsunami",
                TsunamiRequest::class.java,
                TsunamiEntity::class.java
            )
        }
    }
}
