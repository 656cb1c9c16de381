/*
 * Writes the bitmap as PNG to a temporary file and then renames it onto the image file that
 * LoadImageAction reads. The rename step means that file is replaced only by a fully written
 * image. Every error except cancellation is swallowed.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.graphics.Bitmap
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SaveBitmapAction(
    private val context: Context,
    private val appWidgetId: Int,
    private val index: Int,
    private val bitmap: Bitmap,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 一時ファイルに書き出してから本来のファイル名に置き換える
            val file = RadarImage.tempImageFile(context, appWidgetId, index)
            // Without a parent directory nothing is written. A failed mkdirs surfaces later, when
            // the stream is opened.
            file.parentFile?.run {
                if (!isDirectory) {
                    mkdirs()
                }
            } ?: return
            // A leftover temp file is removed before writing.
            if (file.exists()) {
                file.delete()
            }
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The result of renameTo is not checked. If the rename fails, the previous image stays
            // in place.
            file.renameTo(RadarImage.imageFile(context, appWidgetId, index))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // nop
        }
    }
}
