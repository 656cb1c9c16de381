/*
 * Performs one point lookup through the owner's API service, passing the route's base URL, the API
 * key held by the logger, and the stored path, locale, key and scope as the place ID, language,
 * region and fields.
 */
package unnamed

internal class RemoteFetch(
    private val owner: WindMapRepository,
    private val request: RouteKind,
    private val path: String,
    private val locale: String,
    private val key: String,
    private val scope: String,
) {
    suspend fun fetch(): Any? {
        val baseUrl = request.baseUrl
        val apiKey = owner.logger.apiKey

        return owner.apiService.getPoint(
            baseUrl = baseUrl,
            apiKey = apiKey,
            placeId = path,
            languageCode = locale,
            regionCode = key,
            fields = scope
        )
    }
}
