/*
 * Completes a share image once the footer view has its layout. It draws the footer along the
 * bottom of the bitmap through the shared canvas, detaches the footer from the creator's root
 * view, and resumes the waiting coroutine with that bitmap.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.CancellableContinuation
import sharefooter.FooterViews
import kotlin.coroutines.resume

class ShareFooterLayoutListener(
    private val canvas: Canvas,
    private val footer: FooterViews,
    private val creator: ShareImageCreator,
    private val continuation: CancellableContinuation<Bitmap>,
    private val bitmap: Bitmap,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first stops a later layout pass from drawing again and resuming twice.
        v.removeOnLayoutChangeListener(this)
        canvas.save()
        // 帯をBitmapの一番下に描画する
        canvas.translate(0f, (canvas.height - v.height).toFloat())
        footer.root.draw(canvas)
        canvas.restore()
        creator.binding.root.removeView(footer.root)

        continuation.resume(bitmap)
    }
}
