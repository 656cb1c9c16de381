package unnamed

import kotlin.reflect.typeOf

/**
 * 地域を検索し取得する repository。
 */
class AreaSearchRequest(
    val client: WeatherClient,
    val query: String,
) {

    /**
     * 都道府県の JIS 情報を取得する。
     */
    suspend fun prefectureJisInfo() = MessageUtils.logged(
        "AreaSearchRepository.prefectureJisInfo",
        query,
        client.store.invoke(
            key = CacheKey.PREFECTURE_JIS_INFO,
            requestParams = query,
            responseTypeClass = typeOf<PrefectureJisResponse>(),
            responseBodyClass = typeOf<List<PrefectureJisItem>>(),
            fetchRequest = JsonFetchLambda(client, query, null, 1),
            filtersOptions = ResponseFilter(2, null, 2),
        ),
    )

    /**
     * 地域を検索する。
     */
    suspend fun search() = MessageUtils.logged(
        "AreaSearchRepository.search",
        null,
        client.store.invoke(
            key = CacheKey.AREA_SEARCH,
            requestParams = query,
            responseTypeClass = typeOf<AreaSearchResponse>(),
            responseBodyClass = typeOf<List<AreaItem>>(),
            fetchRequest = JsonFetchLambda(client, query, null, 2),
            filtersOptions = ResponseFilter(2, null, 3),
        ),
    )

    /**
     * 地域検索の候補を取得する。
     */
    suspend fun suggest() = MessageUtils.logged(
        "AreaSearchRepository.suggest",
        null,
        client.store.invoke(
            key = CacheKey.AREA_SUGGEST,
            requestParams = query,
            responseTypeClass = typeOf<AreaSuggestResponse>(),
            responseBodyClass = typeOf<List<AreaItem>>(),
            fetchRequest = JsonFetchLambda(client, query, null, 3),
            filtersOptions = ResponseFilter(2, null, 4),
        ),
    )
}
