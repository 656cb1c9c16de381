package imageutil

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/** Fits a seasonal sticker into a square icon: the largest centred square of the image. */
class IconTransformation : Transformation {
    override val cacheKey: String = IconTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val side = minOf(input.width, input.height)
        return Bitmap.createBitmap(input, (input.width - side) / 2, (input.height - side) / 2, side, side)
    }
}
