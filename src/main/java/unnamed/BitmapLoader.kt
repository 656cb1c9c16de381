/*
 * Runs one of three loading jobs picked by the constructor's mode. Source and params are untyped
 * and cast per mode, so they must match it or a ClassCastException is thrown. Mode 0 binds a
 * RadarSource and loads a Bundle, mode 1 loads a string, and any other mode loads a bitmap on the
 * IO dispatcher and stores it in a StateHolder.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapLoader(
    private val source: Any?,
    private val context: Context,
    private val imageIndex: Int,
    private val params: Any?,
    private val mode: Int
) {
    /**
     * Always selects mode 2, so the entry and state holder match the casts in the else branch.
     */
    constructor(context: Context, imageIndex: Int, entry: ImageEntry, bitmapState: StateHolder) :
        this(entry, context, imageIndex, bitmapState, 2)

    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                // loadBundle
                val radar = source as RadarSource
                val bundle = params as Bundle
                radar.bind(scope, context)
                radar.loader().loadBundle(context, imageIndex, bundle)
            }
            1 -> {
                // loadString
                val radar = source as RadarSource
                val text = params as String
                radar.loadString(scope, context, imageIndex, text)
            }
            else -> {
                val bitmapState = params as StateHolder
                val imageId = (source as ImageEntry).imageId

                // Load image on IO
                val bitmap = withContext(Dispatchers.IO) {
                    // The result is cast to Bitmap after withContext returns; any other type
                    // throws.
                    BitmapLoadTask(context, imageIndex, imageId, 1).invoke(this)
                } as Bitmap
                // Runs back on the caller's dispatcher, after the IO block has finished.
                bitmapState.setValue(bitmap)
            }
        }
    }
}
