package cache

import jp.co.weltalin.android.weather.data.cache.CacheConfig

/**
 * The repositories' cache of API answers: [block] fetches the answer kept under [key] by the
 * rules of [config], and [converter] turns it into what the caller gets.
 */
interface CacheStore {

    suspend operator fun <R, C> invoke(config: CacheConfig, key: String, block: suspend () -> R, converter: suspend (R) -> C): Result<C>
}
