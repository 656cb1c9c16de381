/*
 * Returns the tag strings of the first outer.limit records in list order, or of all records when
 * fewer exist, without deleting anything.
 */
package jp.co.weltalin.android.weather.repository.database

import jp.co.weltalin.android.weather.infrastructure.room.kizashi.KizashiTagHistoryRecord

internal class TagHistoryTagsMapper(private val outer: KizashiTagHistoryDataSourceImpl) :
    (List<KizashiTagHistoryRecord>) -> List<String> {
    override fun invoke(list: List<KizashiTagHistoryRecord>): List<String> {
        return list.take(outer.limit).map { it.tag }
    }
}
