/*
 * Stores a time per badge key for the lightning badge. A key-to-time map is loaded once from
 * preferences and kept in memory, and both public calls go through ensureMap, which builds it on
 * first use. Each set writes the whole map back as "key:time" strings, so entries dropped at load
 * also leave preferences.
 */
package jp.co.weltalin.android.weather.ui.detail

import badge.BadgeRecordStore
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.repository.PreferenceRepository

object LaunchRadarByLightningBadgeTimeHolder {

    private val preference = lazy {
        PreferenceServiceImpl(PreferenceRepository.instance) as PreferenceService
    }

    private var cache: MutableMap<String, Long>? = null

    suspend fun getBadgeTime(badgeRecordStore: BadgeRecordStore, key: String): Long {
        val map = ensureMap(badgeRecordStore)
        // A key with no entry reads as 0.
        return map[key] ?: 0
    }

    suspend fun setBadgeTime(badgeRecordStore: BadgeRecordStore, key: String, time: Long) {
        val map = ensureMap(badgeRecordStore)
        map[key] = time

        val set = map.map { "${it.key}:${it.value}" }.toSet()
        preference.value.setLightningBadgeTimeSet(set)
    }

    // Entries are stored as "key:time"; only "current" and keys of existing badge records are kept.
    private suspend fun ensureMap(badgeRecordStore: BadgeRecordStore): MutableMap<String, Long> {
        val cached = cache
        if (cached != null) return cached

        val badgeRecords = badgeRecordStore.getAll()
        val map = preference.value.getLightningBadgeTimeSet()
            .mapNotNull {
                val pair = it.split(":")
                // Splitting on ":" drops any entry with an extra colon, e.g. "a:1:2" gives three
                // parts.
                pair.takeIf { pair.size == 2 }
                    ?.let {
                        // An unparsable time such as "a:x" is kept as a:0.
                        it[0] to (it[1].toLongOrNull() ?: 0L)
                    }
            }
            .filter {
                it.first == "current" || badgeRecords.any { badgeRecord -> badgeRecord.key == it.first }
            }
            .toMap()
            .toMutableMap()
        cache = map
        return map
    }
}
