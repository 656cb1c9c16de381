/*
 * Decodes the radar image stored for this widget id and frame index, giving null when no bitmap
 * can be read.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LoadImageAction(
    private val context: Context,
    private val appWidgetId: Int,
    private val index: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val file = RadarImage.imageFile(context, appWidgetId, index)

        return try {
            // decodeFile returns null for a missing or unreadable file, so that case and a thrown
            // exception both end as null.
            BitmapFactory.decodeFile(file.path)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
