/*
 * Caps search history at outer.limit. Only when the list is longer does it delete every record
 * past the first limit through the DAO and return the first limit. For example, with limit 10, 12
 * records means 2 deletions and 10 returned. Shorter lists come back unchanged.
 */
package jp.co.weltalin.android.weather.repository.database

import jp.co.weltalin.android.weather.infrastructure.room.search.SearchHistoryRecord

internal class SearchHistoryTrimmer(private val outer: SearchHistoryDataSourceImpl) :
    (List<SearchHistoryRecord>) -> List<SearchHistoryRecord> {
    override fun invoke(history: List<SearchHistoryRecord>): List<SearchHistoryRecord> {
        return history.takeIf {
            it.size > outer.limit
        }?.run {
            drop(outer.limit).forEach {
                outer.searchHistoryDao.delete(it.id).execute()
            }
            history.take(outer.limit)
        } ?: history
    }
}
