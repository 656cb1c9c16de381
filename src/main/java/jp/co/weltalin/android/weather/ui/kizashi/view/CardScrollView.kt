/*
 * Scroll view that, once a touch gesture turns into a mostly vertical drag with the finger moving
 * down while the content is scrolled away from its top, tells its parent to stop intercepting the
 * gesture. Every event is still passed on to ScrollView's normal handling.
 */
package jp.co.weltalin.android.weather.ui.kizashi.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

/**
 * 下方向へのドラッグを検知すると、親にタッチイベントを横取りさせないスクロールビュー。
 */
class CardScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0) {

    /**
     * Raw screen position of the ACTION_DOWN, used as the origin for the drag deltas.
     */
    private var downX = 0f
    private var downY = 0f
    private var verticalDragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                // Reset on each new gesture, so the parent lock is decided at most once per touch
                // sequence.
                verticalDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // 縦の動作を感知したら親に入力を意識させない
                if (!verticalDragging) {
                    val deltaX = event.rawX - downX
                    val deltaY = event.rawY - downY
                    // Example: moving from (100,100) to (110,140) gives deltaX 10 and deltaY 40,
                    // which qualifies unless the scroll offset is 0, meaning the content is at its
                    // top.
                    if (deltaY > 0 && abs(deltaY) > abs(deltaX) && computeVerticalScrollOffset() != 0) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        verticalDragging = true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
