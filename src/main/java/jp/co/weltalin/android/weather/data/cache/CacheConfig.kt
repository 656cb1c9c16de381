package jp.co.weltalin.android.weather.data.cache

import kotlin.time.Duration

/** How [cache.CacheStore] keeps one kind of answer: its key and the rules of each layer. */
interface CacheConfig {
    val memory: LayerSettings
    val storage: LayerSettings

    /** Whether calls with one key at the same time share one fetch. */
    val isExecutionCacheEnabled: Boolean

    fun makeCacheKey(key: String): String

    /**
     * [timeLimitMillis]: how old a value may be to answer without a fetch; [timeLimit]: how long a
     * value is kept; [enabled]: whether a failed fetch falls back to the layer.
     */
    class LayerSettings(val timeLimitMillis: Duration, val timeLimit: Duration, val enabled: Boolean)
}

/** A time limit of zero leaves its step out. */
val Duration.isEnabled: Boolean get() = isPositive()
