package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.content.res.AppCompatResources

/** The drawables the WEUGC pins' images are stacked from, and the size of a choice's image in them. */
class ThumbnailLoader2(private val context: Context) {
    @JvmField
    val iconSize: Int = (ICON_SIZE_DP * context.resources.displayMetrics.density).toInt()

    fun resourceDrawable(resId: Int): Drawable = AppCompatResources.getDrawable(context, resId)!!

    fun imageDrawable(image: Int): Drawable = resourceDrawable(image)

    fun iconDrawable(icon: Int): Drawable = resourceDrawable(icon)

    companion object {
        private const val ICON_SIZE_DP = 24

        /** The drawables stacked, the first at the bottom. */
        @JvmStatic
        fun layered(vararg drawables: Drawable): LayerDrawable = LayerDrawable(drawables)
    }
}
