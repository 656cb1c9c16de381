/*
 * Lets a vertical list scroll inside a container that would otherwise take its drags, and hands a
 * downward drag back once the list is at its top. While scrolling is enabled, a touch-down stops
 * the nearest InterceptableFrameLayout ancestor from intercepting. That container is found on
 * attach and cleared on detach.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout

class TyphoonRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /** リストスクロールのために調整が入るコンテナ */
    private var scrollParent: ViewParent? = null
    /** タッチ操作開始位置のY */
    private var touchStartY: Float = 0f
    /** true ならばスクロールを許可する */
    private var scrollable = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (scrollable) {
            if (ev.action == MotionEvent.ACTION_DOWN) {
                touchStartY = ev.rawY
                scrollParent?.requestDisallowInterceptTouchEvent(true)
            } else if (ev.rawY - touchStartY > 0f) {
                if (computeVerticalScrollOffset() == 0) {
                    scrollParent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // Returning false on the down event means this view gets no further events of that
        // gesture.
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scrollParent = parent.findInterceptableParent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollParent = null
    }

    /**
     * スクロールが許可されているかを変更する
     * @param scrollable true ならば許可する
     */
    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    private fun ViewParent.findInterceptableParent(): ViewParent? {
        // Climbs the ancestors until one matches. A parent that isn't a ViewGroup, such as the
        // window root, gives null.
        return when (this) {
            is InterceptableFrameLayout -> this
            is ViewGroup -> this@findInterceptableParent.parent.findInterceptableParent()
            else -> null
        }
    }
}
