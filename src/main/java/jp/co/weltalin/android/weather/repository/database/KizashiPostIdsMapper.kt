/*
 * Maps a list of post records to their id strings, keeping order, size and any duplicates.
 */
package jp.co.weltalin.android.weather.repository.database

import jp.co.weltalin.android.weather.infrastructure.room.kizashi.KizashiPostRecord

internal object KizashiPostIdsMapper : (List<KizashiPostRecord>) -> List<String> {
    override fun invoke(post: List<KizashiPostRecord>): List<String> {
        return post.map { it.id }
    }
}
