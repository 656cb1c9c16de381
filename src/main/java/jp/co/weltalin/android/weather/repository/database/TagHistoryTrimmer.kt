/*
 * Deletes by tag every record past the first outer.limit, so list order decides which survive; a
 * list at or under the limit triggers no deletions.
 */
package jp.co.weltalin.android.weather.repository.database

import jp.co.weltalin.android.weather.infrastructure.room.kizashi.KizashiTagHistoryRecord

internal class TagHistoryTrimmer(private val outer: KizashiTagHistoryDataSourceImpl) :
    (List<KizashiTagHistoryRecord>) -> Unit {
    override fun invoke(list: List<KizashiTagHistoryRecord>) {
        list.drop(outer.limit).forEach {
            outer.tagRecordDao.delete(it.tag).execute()
        }
    }
}
