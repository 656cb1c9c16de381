/*
 * Decodes an image into a Drawable, applies animation options when the result is animated, and
 * returns it as an image with a flag saying whether decoding sampled it down.
 */
package unnamed

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext

class DrawableDecoder(
    val framework: DecodeSource,
    val options: DecodeOptions,
    val useDefaultColorMatrix: Boolean,
) : Transformer3 {
    override suspend fun transform(): DecodeResult {
        // Set by the decoding block when the image was sampled down
        val isSampled = Ref.BooleanRef()
        // runInterruptible lets cancelling the coroutine interrupt the blocking decode.
        val drawable = runInterruptible(block = DecoderLambda(this, isSampled, 5))
        val wrapped = configureAnimation(drawable)
        return DecodeResult(wrapped.toImage(), isSampled.element)
    }

    suspend fun configureAnimation(drawable: Drawable): Drawable {
        // Only animated drawables are changed and wrapped with the scale option; any other
        // drawable is returned as decoded.
        if (drawable is AnimatedImageDrawable) {
            // -2 leaves the drawable's own repeat count untouched
            if (this.options.extra(ImageKeys.repeatCount) as Int != -2) {
                drawable.repeatCount = this.options.extra(ImageKeys.repeatCount) as Int
            }

            val onStart = this.options.extra(ImageKeys.animationStartCallback) as (() -> Unit)?
            val onEnd = this.options.extra(ImageKeys.animationEndCallback) as (() -> Unit)?
            if (onStart != null || onEnd != null) {
                // The callbacks are registered on the main dispatcher, and the registration runs
                // in place when already on the main thread.
                withContext(
                    Dispatchers.Main.immediate,
                    RegisterAnimationCallbacks(drawable, onStart, onEnd, null, 0)
                )
            }

            return ScalingDrawable(drawable, this.options.scale)
        }

        return drawable
    }
}
