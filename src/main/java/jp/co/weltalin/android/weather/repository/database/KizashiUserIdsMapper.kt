/*
 * Maps a list of user records to their id strings, keeping order, size and any duplicates.
 */
package jp.co.weltalin.android.weather.repository.database

import jp.co.weltalin.android.weather.infrastructure.room.kizashi.KizashiUserRecord

internal object KizashiUserIdsMapper : (List<KizashiUserRecord>) -> List<String> {
    override fun invoke(user: List<KizashiUserRecord>): List<String> {
        return user.map { it.id }
    }
}
