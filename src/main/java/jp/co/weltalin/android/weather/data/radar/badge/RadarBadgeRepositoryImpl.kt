package jp.co.weltalin.android.weather.data.radar.badge

import cache.CacheStore
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.radar.badge.RadarBadges
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitBuilderCheck
import network.RetrofitBuilders
import okhttp3.OkHttpClient
import resultlog.logResult
import retrofit2.create

class RadarBadgeRepositoryImpl @Inject constructor(
    client: OkHttpClient,
    private val cache: CacheStore,
) : RadarBadgeRepository {

    private val api = RetrofitBuilders.builder("https://cdn.example/dl/weather/")
        .also { RetrofitBuilderCheck.check(it) }
        .client(client)
        .build()
        .create<RadarBadgeApi>()

    override suspend fun fetch() = withContext(Dispatchers.IO) {
        cache(
            config = CacheCategory.RADAR_BADGE_MODULE,
            key = "",
            block = { api.getRadarBadge() },
            converter = { data ->
                // A library that leaves this version out gives no badges; a null bound or list adds no limit.
                val library = data.library
                if (library != null && !(
                        (library.min == null || 10100 >= library.min) &&
                            (library.max == null || 10100 <= library.max) &&
                            (library.list.isNullOrEmpty() || 10100 in library.list)
                        )
                ) {
                    RadarBadges.EMPTY
                } else {
                    // A module whose colour is none of the badge colours is dropped.
                    RadarBadges(
                        data.module.orEmpty().mapNotNull { module ->
                            RadarBadges.BadgeColor.entries.firstOrNull { it.name.equals(module.color, ignoreCase = true) }
                                ?.let { RadarBadges.Item(module.mode, module.id, module.label, it) }
                        },
                    )
                }
            },
        ).also { logResult(it, "BadgeRepository.radarBadge") }
    }
}
