/*
 * Loads a remote image as a Drawable sized for the large notification icon, with a bundled default
 * kept in icon. loadImage builds a request with a fixed iconSize by iconSize size, runs it through
 * the image loader and converts a successful image to a Drawable.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable

class NotificationIconLoader(
    @JvmField val context: Context,
) {
    @JvmField
    val icon: Drawable = TypeUtils.getDrawableCompat(context, 2131231524)!!
    @JvmField
    val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.notification_icon_size_large)

    suspend fun loadImage(imageUrl: String?): Drawable? {
        val builder = ImageLoadRequestBuilder(context)
        ImageRequestDefaults.applyTo(builder)
        builder.source = imageUrl
        val size = AbstractDataEncoder.sizeOf(iconSize, iconSize)
        builder.sizeSource = FixedSizeSource(size)
        val request = builder.build()
        val imageLoader = ImageLoaders.get(context)
        val result = imageLoader.load(request)
        val image = result.resultImage()
        // A failed or empty load gives null, not the default icon.
        if (image != null) {
            val resources = context.resources
            return WorkUtils.toDrawable(image, resources)
        }
        return null
    }
}
