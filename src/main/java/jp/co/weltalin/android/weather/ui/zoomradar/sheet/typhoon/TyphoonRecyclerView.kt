/*
 * Passes touches to a RecyclerView only while setScrollable(true) is in effect, and works with the
 * nearest InterceptableFrameLayout ancestor, which is looked up on attach. Each press asks that
 * ancestor to stop intercepting, so the list gets the drag. Once the finger is below where it
 * pressed and the list sits at its top, the ancestor may intercept again and take over the
 * gesture.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.typhoon

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.ui.view.InterceptableFrameLayout

class TyphoonRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    private var scrollable = false

    private var interceptableParent: ViewParent? = null

    private var touchStartY = 0f

    companion object {
        /**
         * Walks up through ViewGroup parents and returns null at the first parent that is not a
         * ViewGroup; with no such ancestor, the requests below do nothing.
         */
        private fun findInterceptableParent(parent: ViewParent?): ViewParent? {
            return if (parent is InterceptableFrameLayout) {
                parent
            } else if (parent is ViewGroup) {
                findInterceptableParent(parent.parent)
            } else {
                null
            }
        }
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interceptableParent = findInterceptableParent(parent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        interceptableParent = null
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (scrollable) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchStartY = event.rawY
                interceptableParent?.requestDisallowInterceptTouchEvent(true)
            } else {
                // スクロールダウンかつ 最上部にいるときにスクロールさせない
                if (event.rawY - touchStartY > 0 && computeVerticalScrollOffset() == 0) {
                    interceptableParent?.requestDisallowInterceptTouchEvent(false)
                }
            }
        } else {
            // Returning false without calling super means neither the list nor its items handle
            // the gesture.
            return false
        }
        return super.dispatchTouchEvent(event)
    }
}
