/*
 * Returns true only when the cache volume has more than 20 MiB free. Exactly 20,971,520 bytes
 * counts as not enough.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class HasEnoughSpaceAction(
    private val context: Context,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val CACHE_THRESHOLD = 20 * 1024 * 1024L // 20MB

        return context.cacheDir.freeSpace > CACHE_THRESHOLD
    }
}
