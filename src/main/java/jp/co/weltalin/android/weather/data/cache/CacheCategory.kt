package jp.co.weltalin.android.weather.data.cache

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * What the repositories cache, each with how long an answer stays fresh (minutes). A stale or
 * absent entry is fetched again; a failed fetch falls back to the entry, kept for a day. [stored]
 * answers (those whose response classes are Serializable) are also kept in storage, across restarts.
 */
enum class CacheCategory(val maxAgeMinutes: Int, stored: Boolean = false) : CacheConfig {
    AMEDAS(5), AREA_TO_JIS(1440), CLIME_LIST(1440), FEATURE_APPEAL(60), FORECAST(5, stored = true),
    GET_EARTHQUAKE(1), GET_NEWS(5), GET_TSUNAMI(1), GET_TYPHOON(5), GET_WARN(1), HEAVY_RAIN_RISK(5),
    HOLIDAYS(1440), INDEX(30), JIS_INFO(1440), JIS_INFO_LIST(1440), KIZASHI_MODULE(1), KIZASHI_TAGS(5),
    KIZASHI_TAG_THEME(60), MAP_INFO_LIGHTNING(1), MAP_INFO_RAIN(1), MAP_INFO_RAIN_SNOW(1),
    MAP_INFO_SNOW_COVER(5), MAP_INFO_TYPHOON(5), MAP_RAIN(1), MAP_RAINBAND(1), MAP_RAIN_SNOW(1),
    MAP_SNOW_COVER(5), MAP_THUNDER(1), MAP_TYPHOON(5), MAP_WIND_INFO(5), MAP_WIND_MESH(30),
    MAP_WIND_POINT(5), MENU_LINKS(60), NOTICE(60), OMOTENASHI(60), POINT_RADAR(1), POINT_RAINFALL(1),
    RADAR_BADGE_MODULE(60), RADAR_FOR_MAP(1), RADAR_FOR_TOP(1), RADAR_NOTICE(60), RADAR_STATUS(60), REVERSE_GEOCODER(60, stored = true),
    SEARCHER(60), SEARCH_JIS(60), SMART_PHONE_SETTING(60), TOP_MODULE(60), VERSION_CHECK(60);

    override val memory = CacheConfig.LayerSettings(maxAgeMinutes.minutes, maxOf(maxAgeMinutes.minutes, 1.days), true)
    override val storage = if (stored) memory else CacheConfig.LayerSettings(Duration.ZERO, Duration.ZERO, false)
    override val isExecutionCacheEnabled: Boolean get() = true

    override fun makeCacheKey(key: String) = "${name}_$key"
}
