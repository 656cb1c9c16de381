/*
 * Builds tag themes, smartphone settings, version checks, menu links and top modules from cached
 * responses. Each method makes a fetcher bound to this service, a conversion lambda or object, and
 * a cache category. It passes them to one of two strategies that sit over the repository's memory
 * and storage caches, with the category supplying the memory, storage, storage-fallback and
 * store-to-memory flags. Tag themes and version checks use cacheConvertStrategy with a reflective
 * Type and return CachedSingle, while the other three use cacheStrategy and map its result
 * afterward. Tag themes and top modules first drop entries whose version bounds rule out the
 * constant 100100.
 */
package jp.co.weltalin.android.weather.domain.service

import android.graphics.Color
import android.webkit.URLUtil
import io.reactivex.internal.operators.single.SingleMap
import java.lang.reflect.Type
import jp.co.weltalin.android.voice.ui.StringUtil
import jp.co.weltalin.android.weather.domain.cache.CacheCategory
import jp.co.weltalin.android.weather.domain.cache.CacheConvertStrategy
import jp.co.weltalin.android.weather.domain.cache.CacheStrategy
import jp.co.weltalin.android.weather.domain.cache.SmartPhoneSettingFetcher
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.domain.entity.VersionCheck
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiTagThemeResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.MenuLinksResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.SmartPhoneSettingResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.TopModuleResponse
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import fetch.KizashiTagThemeFetcher
import reactive.CachedSingle
import convert.VersionCheckIdentity
import entity.KizashiTagTheme
import entity.MenuLink
import entity.SmartPhoneSetting
import entity.TopModule
import source.TopModuleFetcher

class ImageCenterApiServiceImpl(
    private val repository: PreferenceRepository
) : AppealApi {
    /**
     * Both strategies are built over the same pair of caches taken from the repository.
     */
    private val cacheStrategy = CacheStrategy(repository.memoryCache, repository.storageCache)
    private val cacheConvertStrategy = CacheConvertStrategy(repository.memoryCache, repository.storageCache)

    override fun getKizashiTagTheme(): CachedSingle<List<KizashiTagTheme>> {
        val converter = KizashiTagThemeFetcher(this)
        // A theme is kept when it has no supportedVersion, or when 100100 is at least
        // minVersion/100, at most maxVersion/100 and not among the excludeVersion entries divided
        // by 100. Integer division drops the last two digits, so a minVersion of 10010099 gives
        // 100100 and passes, while 10020000 gives 100200 and drops the theme. A null tagTheme
        // yields an empty list.
        val consumer: (KizashiTagThemeResponse) -> List<KizashiTagTheme> = { response ->
            (response.tagTheme ?: listOf())
                .filter { theme ->
                    theme.supportedVersion == null || theme.supportedVersion.run {
                        (minVersion == null || 100100 >= minVersion / 100)
                                && (maxVersion == null || 100100 <= maxVersion / 100)
                                && (excludeVersion.isNullOrEmpty() || 100100 !in excludeVersion.map { it / 100 })
                    }
                }
                .mapIndexed { i, themeResponse ->
                    val children = themeResponse.child.mapIndexed { j, childResponse ->
                        KizashiTagTheme.Child(
                            Color.parseColor(childResponse.color),
                            childResponse.strength ?: 0,
                            "$i-$j",
                            childResponse.value,
                            childResponse.imageTitle?.takeIf {
                                // A title survives only if it is nonempty and URLUtil.isNetworkUrl
                                // accepts it; otherwise the child gets null, and the subtitle
                                // below follows the same rule.
                                it.isNotEmpty()
                                        && URLUtil.isNetworkUrl(it)
                            },
                            childResponse.imageSubTitle?.takeIf {
                                it.isNotEmpty()
                                        && URLUtil.isNetworkUrl(it)
                            },
                        )
                    }
                    // Each child got the id "i-j" from the theme's index among kept themes and its
                    // own index, so the third child of the second kept theme is "1-2";
                    // Color.parseColor throws IllegalArgumentException on an unparseable color. A
                    // unit other than "1hour" or "1day", null included, maps to THREE_HOURS. The
                    // last argument is the first child with an empty value, so first throws
                    // NoSuchElementException when no child has one.
                    KizashiTagTheme(
                        themeResponse.key,
                        when (themeResponse.unit) {
                            "1hour" -> KizashiRequestRange.ONE_HOUR
                            "1day" -> KizashiRequestRange.ONE_DAY
                            else -> KizashiRequestRange.THREE_HOURS
                        },
                        children,
                        children.first { it.value.isEmpty() }
                    )
                }
        }
        val category = CacheCategory.KIZASHI_TAG_THEME
        // a List response needs its full generic type
        val type: Type = if (KizashiTagThemeResponse::class.java.equals(List::class.java)) {
            KizashiTagThemeTypeToken().type
        } else {
            KizashiTagThemeResponse::class.java
        }
        return cacheConvertStrategy.fetch(
            type,
            List::class.java,
            converter,
            consumer,
            category,
            "",
            "",
            category.memory,
            category.storage,
            category.storageFallback,
            category.storeToMemory
        )
    }

    fun getSmartPhoneSetting(): SingleMap<SmartPhoneSettingResponse, SmartPhoneSetting> {
        val converter = SmartPhoneSettingFetcher(this)
        // A null isShowRecommendation counts as false, so only an explicit true shows the
        // recommendation.
        val consumer: (SmartPhoneSettingResponse) -> SmartPhoneSetting = {
            SmartPhoneSetting(isRecommendedShow = it.isShowRecommendation == true)
        }
        val category = CacheCategory.SMART_PHONE_SETTING
        return cacheStrategy.fetch(
            SmartPhoneSettingResponse::class.java,
            converter,
            category,
            "",
            category.memory,
            category.storage,
            category.storageFallback,
            category.storeToMemory
        ).map(
            consumer
        )
    }

    fun getVersionCheck(): CachedSingle<VersionCheck> {
        val converter = VersionCheckFetcher(this)
        val consumer = VersionCheckIdentity
        val category = CacheCategory.VERSION_CHECK
        // a List response needs its full generic type
        val type: Type = if (List::class.java.equals(List::class.java)) {
            // This branch is the one taken, since List is compared with itself, so the parse type
            // keeps its VersionCheckResponse element type.
            VersionCheckListTypeToken().type
        } else {
            List::class.java
        }
        return cacheConvertStrategy.fetch(
            type,
            VersionCheck::class.java,
            converter,
            consumer,
            category,
            "",
            "",
            category.memory,
            category.storage,
            category.storageFallback,
            category.storeToMemory
        )
    }

    override fun getMenuLinks(): SingleMap<MenuLinksResponse, List<MenuLink>> {
        val converter = MenuLinksFetcher(this)
        // Links keep the response order, and a null or empty titleQuery falls back to title, so
        // titleQuery "" with title "Rain" gives "Rain".
        val consumer: (MenuLinksResponse) -> List<MenuLink> = {
            it.menuLinks.map { responseItem ->
                val title = responseItem.titleQuery?.takeIf { it.isNotEmpty() } ?: responseItem.title
                MenuLink(
                    responseItem.screenName,
                    responseItem.param,
                    title,
                )
            }
        }
        val category = CacheCategory.MENU_LINKS
        return cacheStrategy.fetch(
            MenuLinksResponse::class.java,
            converter,
            category,
            "",
            category.memory,
            category.storage,
            category.storageFallback,
            category.storeToMemory
        ).map(
            consumer
        )
    }

    override fun getTopModule(jis: String): SingleMap<TopModuleResponse, TopModule> {
        val converter = TopModuleFetcher(this)
        // Modules pass the same supportedVersion rule as tag themes before the area lookup.
        val consumer: (TopModuleResponse) -> TopModule = { response ->
            (response.items ?: listOf())
                .filter { module ->
                    module.supportedVersion == null || module.supportedVersion.run {
                        (minVersion == null || 100100 >= minVersion / 100)
                                && (maxVersion == null || 100100 <= maxVersion / 100)
                                && (excludeVersion.isNullOrEmpty() || 100100 !in excludeVersion.map { it / 100 })
                    }
                }
                .run {
                    // The two-character prefix is clamped to the code's length, so "13101" gives
                    // "13" and "1" stays "1".
                    val simJis = jis.substring(0, 2.coerceAtMost(jis.length))
                    if (StringUtil.isEmpty(jis)) {
                        // With an empty code, only a module listing the wildcard "*" can match.
                        firstOrNull {
                            it.jidCodes.contains("*")
                        }.let { item ->
                            if (null == item) {
                                // No kept module matched, so the empty placeholder is returned.
                                TopModule.EMPTY
                            } else {
                                // Null label, moreUrl and moreLabel become empty strings.
                                TopModule(
                                    item.moduleId,
                                    item.label ?: "",
                                    item.moreUrl ?: "",
                                    item.moreLabel ?: ""
                                )
                            }
                        }
                    } else {
                        (firstOrNull {
                            // Lookup order is exact code, then its two-character prefix, then the
                            // wildcard "*"; the first module matching at the earliest step wins.
                            it.jidCodes.contains(jis)
                        } ?: firstOrNull {
                            // fall back to the first two digits of the code
                            it.jidCodes.contains(simJis)
                        } ?: firstOrNull {
                            it.jidCodes.contains("*")
                        }).let { item ->
                            if (null == item) {
                                TopModule.EMPTY
                            } else {
                                TopModule(
                                    item.moduleId,
                                    item.label ?: "",
                                    item.moreUrl ?: "",
                                    item.moreLabel ?: ""
                                )
                            }
                        }
                    }
                }
        }
        val category = CacheCategory.TOP_MODULE
        return cacheStrategy.fetch(
            TopModuleResponse::class.java,
            converter,
            category,
            "",
            category.memory,
            category.storage,
            category.storageFallback,
            category.storeToMemory
        ).map(consumer)
    }
}
