/*
 * A RecyclerView whose touch handling can be switched off entirely and which negotiates vertical
 * drags with its nearest InterceptableConstraintLayout ancestor. On each press it asks that
 * ancestor not to intercept, then hands the drag back once the finger moves down while the list
 * sits at its top. The ancestor is looked up on attach and dropped on detach.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.ui.view.InterceptableConstraintLayout

class TyphoonRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    /**
     * スクロールを許可するかどうか
     */
    private var scrollable: Boolean = false

    /**
     * Raw screen Y of the last ACTION_DOWN; later events compare against this press point, not
     * against the previous move.
     */
    private var lastTouchY: Float = 0f

    private var interceptParent: ViewParent? = null

    fun setScrollable(value: Boolean) {
        scrollable = value
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollable) {
            // Returning false without calling super means the list handles no touches at all, not
            // even taps on its rows.
            return false
        }
        // E.g. press at rawY 400, then move to 430 with scroll offset 0: the delta is 30 > 0, so
        // the ancestor is released; at offset 120 it stays blocked.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.rawY
            // A no-op when no InterceptableConstraintLayout ancestor exists, leaving only the
            // list's own scrolling.
            interceptParent?.requestDisallowInterceptTouchEvent(true)
        } else if (ev.rawY - lastTouchY > 0f && computeVerticalScrollOffset() == 0) {
            // 先頭で下へスクロールする場合はfalseを渡す事で親でのスクロールを許可する
            interceptParent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        interceptParent = findInterceptableParent(parent)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cleared so a detached list keeps no reference to its former ancestor.
        interceptParent = null
    }

    companion object {
        // 親方向に最も近いInterceptableConstraintLayoutを探す
        fun findInterceptableParent(parent: ViewParent): ViewParent? {
            // Climbs through ViewGroup parents; the first parent that is not a ViewGroup, such as
            // the window root, ends the search with null.
            return when (parent) {
                is InterceptableConstraintLayout -> parent
                is ViewGroup -> findInterceptableParent(parent.parent)
                else -> null
            }
        }
    }
}
