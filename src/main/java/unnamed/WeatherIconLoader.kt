/*
 * Loads weather icons as drawables, either from an image name through an image request sized to a
 * square of iconSize pixels, or directly from a resource id. The placeholder and icon size are
 * resolved once at construction.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

class WeatherIconLoader(val context: Context) {
    val dispatcher: TaskDispatcher = IoTaskDispatcher
    var cache: Map<String, Drawable> = emptyMap()
    var fallbackCache: Map<String, Drawable> = emptyMap()
    var entries: List<Map<String, Drawable>> = emptyList()
    val placeholder: Drawable
    val iconSize: Int

    init {
        // The !! makes construction throw if the placeholder cannot be loaded.
        placeholder = context.getDrawableCompat(R.drawable.ic_no_image)!!
        iconSize = context.resources.getDimensionPixelSize(R.dimen.weather_icon_size)
    }

    /**
     * コルーチンを使用して画像を非同期的に読み込みます
     */
    suspend fun loadImage(name: String): Drawable? {

        val builder = ImageRequest.Builder(context)
        builder.applyDefaults()
        builder.data = name
        // Width and height are both iconSize, e.g. 48 by 48 when the dimension resolves to 48
        // pixels.
        val size = imageSize(iconSize, iconSize)
        builder.sizeResolver = FixedSizeResolver(size)
        val request = builder.build()

        val drawableResult = context.imageLoader.execute(request)
        val bitmapResult = drawableResult.bitmapResult()
        // Returns null when the result yields no bitmap.
        return bitmapResult?.drawableResult(context.resources)
    }

    /**
     * リソースIDを利用して、即時にDrawableを読み込みます
     */
    fun loadDrawable(resId: Int): Drawable? {
        val drawable = context.getDrawableCompat(resId)

        return if (drawable != null) {
            drawable
        } else {
            throwable("Drawable resource with ID $resId not found")
            null
        }
    }
}
