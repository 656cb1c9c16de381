/*
 * Deletes this widget id's radar directory under the app cache and reports the outcome as a
 * Result.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ClearCacheAction(
    private val context: Context,
    private val id: Int,
) : suspend (CoroutineScope) -> Result<Unit> {
    override suspend fun invoke(scope: CoroutineScope): Result<Unit> {
        return try {
            File(context.cacheDir, "widget/radar/$id").also {
                // A missing path, or a plain file, is left alone and still counts as success. The
                // Boolean from deleteRecursively is not inspected.
                if (it.isDirectory) {
                    it.deleteRecursively()
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
