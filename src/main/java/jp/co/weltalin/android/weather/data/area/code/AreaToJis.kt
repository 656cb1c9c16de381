/*
 * Looks up the value mapped to an area code in a cached table fetched from the data source, and
 * returns an empty string when the code is absent or the lookup fails.
 */
package jp.co.weltalin.android.weather.data.area.code

import logging.ErrorLogger
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import resultlog.logResult

suspend fun AreaCodeRepositoryImpl.areaToJis(areaCode: String): String {
    val result = cacheStore.get(
        category = CacheCategory.AREA_TO_JIS,
        key = "",
        fetcher = {
            dataSource.fetch()
        },
        mapper = {
            it[areaCode] ?: ""
        }
    )
    result.logResult("AreaCodeRepository.areaToJis")
    // A failure is reported twice, once through logResult and again through ErrorLogger, before it
    // collapses to the empty-string fallback.
    return result.onFailure {
        ErrorLogger.log(it)
    }.getOrNull() ?: ""
}
