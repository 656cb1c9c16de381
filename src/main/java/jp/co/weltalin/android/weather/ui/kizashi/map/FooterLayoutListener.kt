/*
 * Finishes a suspended share-image drawing once the footer view has a layout: it paints the footer
 * along the bottom of the given canvas, removes the footer from the sheet's root view and resumes
 * the waiting coroutine with the bitmap.
 */
package jp.co.weltalin.android.weather.ui.kizashi.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import share.LayoutKizashiShareFooterBinding

class FooterLayoutListener(
    private val canvas: Canvas,
    private val footer: LayoutKizashiShareFooterBinding,
    private val creator: ShareImageCreator,
    private val continuation: CancellableContinuation<Bitmap>,
    private val bitmap: Bitmap
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so the drawing runs only for the first layout change.
        view.removeOnLayoutChangeListener(this)

        canvas.save()
        canvas.translate(0f, (canvas.height - view.height).toFloat())
        footer.root.draw(canvas)
        canvas.restore()

        creator.binding.root.removeView(footer.root)
        continuation.resume(bitmap)
    }
}
