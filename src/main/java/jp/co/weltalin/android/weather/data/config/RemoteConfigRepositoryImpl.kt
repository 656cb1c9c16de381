/*
 * Fetches two remote config lists, icons and menu links, from a fixed CDN base URL through a
 * Retrofit API built in the constructor. Each public call switches to the IO dispatcher, passes
 * the API call and a converter to cache with a category and an empty key, and logs the resulting
 * Result. Icon responses are filtered by the app's version before mapping.
 */
package jp.co.weltalin.android.weather.data.config

import config.AppConfig
import cache.CacheStore
import datetime.DateParser
import network.RetrofitBuilders
import network.RetrofitBuilderCheck
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.data.cache.CacheCategory
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse
import resultlog.logResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import okhttp3.OkHttpClient

internal class RemoteConfigRepositoryImpl(
    okHttpClient: OkHttpClient,
    private val cache: CacheStore,
    private val appConfig: AppConfig
) : ConfigRepository {

    private val requestDispatcher = Dispatchers.IO
    private val api: RemoteConfigApi

    init {
        val builder = RetrofitBuilders.builder("https://cdn.example/dl/weather/android/")
        RetrofitBuilderCheck.check(builder)
        val retrofit = builder
            .client(okHttpClient)
            .build()
        // The val must be assigned in init because it depends on the builder configured above.
        api = retrofit.create(RemoteConfigApi::class.java)
    }

    override suspend fun omotenashiIcons(): Result<List<OmotenashiIcon>> {
        return withContext(requestDispatcher) {
            cache(
                config = CacheCategory.OMOTENASHI,
                key = "",
                block = { api.getOmotenashiIcons() },
                converter = { value -> mapOmotenashiIcons(value) }
            ).also { logResult(it, "ConfigRepository.omotenashiIcons") }
        }
    }

    override suspend fun menuLinks(): Result<List<MenuLinksResponse.LinkItem>> = withContext(requestDispatcher) {
        cache(
            config = CacheCategory.MENU_LINKS,
            key = "",
            block = { api.getMenuLinks() },
            converter = { it.linkItems }
        ).also { logResult(it, "ConfigRepository.menuLinks") }
    }

    private fun mapOmotenashiIcons(response: OmotenashiIconResponse): List<OmotenashiIcon> {
        // An out-of-range app block discards every module.
        if (!response.app.isAppIdWithinRange()) {
            return emptyList()
        }
        // Modules with an unknown position are logged and dropped, but a non-HTTPS icon throws and
        // aborts the whole mapping rather than skipping that module.
        return response.module.orEmpty().mapNotNull { module ->
            val position = when (module.position) {
                "sunrise" -> OmotenashiIcon.Position.SUNRISE
                "sunset" -> OmotenashiIcon.Position.SUNSET
                "dateline" -> OmotenashiIcon.Position.DATELINE
                else -> {
                    ErrorLogger.log(IllegalArgumentException("Unknown module type: ${module.position}"))
                    null
                }
            } ?: return@mapNotNull null

            if (!module.icon.startsWith("https://")) {
                throw IllegalArgumentException("Icon is not HTTPS: ${module.icon}")
            } else {
                OmotenashiIcon(module.date.parseToDate(), position, module.icon)
            }
        }
    }

    // The icons apply only when the app falls within the configured range
    // and, if a version list is given, is one of the listed versions.
    private fun OmotenashiIconResponse.App?.isAppIdWithinRange(): Boolean {
        // A missing app block means no version restriction.
        if (this == null) {
            return true
        }

        val appId = appConfig.appVersion
        val from = min
        val to = max
        // Null entries are dropped; an empty or absent list places no restriction on the version.
        val versions = list?.filterNotNull()

        // Bounds and listed versions are divided by 100 before comparison, so min 12300 and max
        // 12500 admit appVersion values 123 through 125.
        return (from == null || appId >= from / 100) &&
                (to == null || appId <= to / 100) &&
                (versions.isNullOrEmpty() || versions.map { it / 100 }.contains(appId))
    }

    /**
     * Each module's date string is parsed through DateParser.
     */
    private fun String.parseToDate() = DateParser.parse(this)
}
