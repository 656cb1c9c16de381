/*
 * Decodes a bitmap from an ImageDecoder source while holding a shared lock. It returns the bitmap
 * together with the flag reported by the header callback.
 */
package unnamed

import android.graphics.ImageDecoder

internal class BitmapDecoder(
    private val source: ImageDecoder.Source,
    private val closeable: AutoCloseable,
    private val resource: ResourceHolder2,
    private val mutex: FixedSizeResolver
) : Transformer3 {
    override suspend fun transform(): ResultHolder {
        mutex.acquire()
        try {
            // use closes the closeable after decoding, before the finally releases the lock, and
            // this happens even when decoding throws.
            return closeable.use {
                var decodeFlag = false
                val bitmap = ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                    decodeFlag = resource.configureDecoder(decoder, info)
                }

                ResultHolder(BitmapResource(bitmap), decodeFlag)
            }
        } finally {
            mutex.release()
        }
    }
}
