/*
 * Reverse-geocodes coordinates into a GeolocationInfo through a cache strategy backed by a
 * database store and a memory store. Both lookups build one key from the coordinates and hand the
 * strategy a fetch lambda and a conversion lambda, which turns the raw ReverseGeocoderResponse
 * into GeolocationInfo using the original latitude and longitude. All cache flags come from the
 * REVERSE_GEOCODER category.
 */
package jp.co.weltalin.android.weather.domain.service

import container.AppContainer
import io.reactivex.Single
import jp.co.weltalin.android.weather.domain.cache.CacheCategory
import jp.co.weltalin.android.weather.domain.cache.CacheConvertStrategy
import jp.co.weltalin.android.weather.domain.converter.geocoderResponseConvert
import jp.co.weltalin.android.weather.infrastructure.moshi.model.ReverseGeocoderResponse
import key.locationCacheKey
import model.GeolocationInfo
import reflect.TypeToken

class GeocoderApiServiceImpl(private val appConfig: AppContainer) : GeocoderApiService {

    /**
     * One strategy instance is built per service object, so every call on this object shares it.
     */
    private val cacheStrategy = CacheConvertStrategy(
        appConfig.cacheDatabaseStore,
        appConfig.cacheStore
    )

    /**
     * The same key is passed both as the cache key and as the fetch argument, so identical
     * coordinates reuse one entry.
     */
    override fun locationAddress(latitude: Double, longitude: Double): Single<GeolocationInfo> =
        locationCacheKey(latitude, longitude)
            .let { key ->
                cacheStrategy.process(
                    // List 型の場合のみ TypeToken から型を取得する
                    when (List::class.java) {
                        // The subject is List::class.java, so this branch is taken only if
                        // ReverseGeocoderResponse::class.java equals it; otherwise the plain class
                        // is passed as the stored type.
                        ReverseGeocoderResponse::class.java -> ReverseGeocoderResponseToken().type
                        else -> ReverseGeocoderResponse::class.java
                    },
                    GeolocationInfo::class.java,
                    { appConfig.geocoderApiServiceHolder.fetch(key) },
                    { geocoderResponseConvert(latitude, longitude, it) },
                    CacheCategory.REVERSE_GEOCODER,
                    key,
                    key,
                    CacheCategory.REVERSE_GEOCODER.memory,
                    CacheCategory.REVERSE_GEOCODER.storage,
                    CacheCategory.REVERSE_GEOCODER.storageFallback,
                    CacheCategory.REVERSE_GEOCODER.storeToMemory
                )
            }

    /**
     * Differs from locationAddress only in calling fetchForMap. It stores under the same category
     * and the same key built from the coordinates.
     */
    override fun locationAddressForMap(latitude: Double, longitude: Double): Single<GeolocationInfo> =
        locationCacheKey(latitude, longitude)
            .let { key ->
                cacheStrategy.process(
                    // List 型の場合のみ TypeToken から型を取得する
                    when (List::class.java) {
                        ReverseGeocoderResponse::class.java -> ReverseGeocoderResponseMapToken().type
                        else -> ReverseGeocoderResponse::class.java
                    },
                    GeolocationInfo::class.java,
                    { appConfig.geocoderApiServiceHolder.fetchForMap(key) },
                    { geocoderResponseConvert(latitude, longitude, it) },
                    CacheCategory.REVERSE_GEOCODER,
                    key,
                    key,
                    CacheCategory.REVERSE_GEOCODER.memory,
                    CacheCategory.REVERSE_GEOCODER.storage,
                    CacheCategory.REVERSE_GEOCODER.storageFallback,
                    CacheCategory.REVERSE_GEOCODER.storeToMemory
                )
            }

    /**
     * These anonymous-style subclasses let TypeToken capture the full generic type at runtime
     * through its superclass.
     */
    private class ReverseGeocoderResponseToken : TypeToken<ReverseGeocoderResponse>()

    private class ReverseGeocoderResponseMapToken : TypeToken<ReverseGeocoderResponse>()
}
