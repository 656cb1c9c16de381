/*
 * Detects the start of a horizontal flick over its children. On touch-down it records the start x
 * and blocks the enclosing ViewPager. Once horizontal travel reaches the touch slop, it reports
 * the direction once and begins intercepting. From then on it consumes every event through
 * onTouchEvent.
 */
package jp.co.weltalin.android.weather.type1.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class TodayTomorrowFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Called with true when the finger moved left, that is, when offsetX is negative.
     */
    var onFlickStartListener: ((Boolean) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var touchStartX = 0f
    private var isFlicking = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                // Reset on each down so the listener fires at most once per gesture.
                isFlicking = false

                findViewPager(parent)?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = event.x - touchStartX

                // For example, a start x of 200, a slop of 16 and a current x of 180 give an
                // offset of -20, so the listener gets true.
                if (!isFlicking && abs(offsetX) >= touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    onFlickStartListener?.invoke(offsetX < 0)

                    isFlicking = true
                }
            }
        }

        // Returning true after the flick starts takes the remaining events away from the children.
        return isFlicking
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consuming every event, including the down, keeps the rest of each gesture coming to this
        // layout.
        return true
    }

    companion object {
        private fun findViewPager(parent: ViewParent): ViewPager? {
            return when (parent) {
                is ViewPager -> {
                    parent
                }
                is ViewGroup -> {
                    findViewPager(parent.parent)
                }
                else -> {
                    null
                }
            }
        }
    }
}
