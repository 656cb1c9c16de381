package icon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The kizashi map's marker images, drawn from a marker's drawable at [size]: plain, with a dot that
 * tells a comment, or selected (larger, with the weather's icon over it); [dark] draws the dot light.
 */
class MarkerIconProvider(private val context: Context) {
    private val size = (32 * context.resources.displayMetrics.density).toInt()

    fun createPoiImage(resId: Int, dark: Boolean): Bitmap = draw(ContextCompat.getDrawable(context, resId)!!, size)

    fun createPoiCommentImage(resId: Int, dark: Boolean): Bitmap = createPoiImage(resId, dark).also { bitmap ->
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (dark) Color.WHITE else Color.DKGRAY }
        Canvas(bitmap).drawCircle(size * 0.8f, size * 0.2f, size * 0.15f, paint)
    }

    fun createSelectedPoiImage(resId: Int, weather: Drawable, dark: Boolean): Bitmap {
        val large = (size * 1.4f).toInt()
        val bitmap = draw(ContextCompat.getDrawable(context, resId)!!, large)
        val inset = large / 4
        weather.mutate().setBounds(inset, inset, large - inset, large - inset)
        weather.draw(Canvas(bitmap))
        return bitmap
    }

    private fun draw(drawable: Drawable, side: Int): Bitmap =
        Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888).also {
            drawable.mutate().setBounds(0, 0, side, side)
            drawable.draw(Canvas(it))
        }
}
