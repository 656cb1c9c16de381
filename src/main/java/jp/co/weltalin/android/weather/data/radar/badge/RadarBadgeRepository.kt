package jp.co.weltalin.android.weather.data.radar.badge

import jp.co.weltalin.android.weather.core.radar.badge.RadarBadges

interface RadarBadgeRepository {
    /** The badges of the radar's modes, from the badge JSON. */
    suspend fun fetch(): Result<RadarBadges>
}
