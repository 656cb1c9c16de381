/*
 * Downloads the optional picture named by image_url with Coil and returns it as a Bitmap. It
 * returns null when the key is missing, the url is not http or https, or loading fails.
 */
package jp.co.weltalin.android.weather.app.push.notifier

import android.content.Context
import android.graphics.Bitmap
import android.webkit.URLUtil
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import java.util.concurrent.CancellationException

object NotificationImage {

    suspend fun load(context: Context, content: Map<String, String>): Bitmap? {
        val url = content["image_url"] ?: return null
        if (!URLUtil.isNetworkUrl(url)) return null
        return try {
            val request = ImageRequest.Builder(context).run {
                // Turns off hardware bitmaps so the loaded drawable is backed by ordinary memory
                // and can be converted into a Bitmap for the notification.
                allowHardware(false)
                data(url)
                build()
            }
            val imageLoader = Coil.imageLoader(context)
            val result = imageLoader.execute(request)
            result.drawable?.toBitmap()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
}
