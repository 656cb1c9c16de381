/*
 * Maps each search history row to a BadgeRecord, passing id, title, subtitle, area, prefecture and
 * timestamp in that order. An empty list gives an empty list.
 */
package jp.co.weltalin.android.weather.domain.service

import history.BadgeRecord
import jp.co.weltalin.android.weather.infrastructure.room.search.SearchHistoryRecord

internal object SearchHistoryServiceImplGetAll1 : (List<SearchHistoryRecord>) -> List<BadgeRecord> {
    override fun invoke(records: List<SearchHistoryRecord>): List<BadgeRecord> {
        return records.map { record ->
            BadgeRecord.create(record.id, record.title, record.subtitle, record.area, record.prefecture, record.timestamp)
        }
    }
}
