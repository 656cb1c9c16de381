/*
 * Feeds every touch event that reaches this layout to a GestureDetector driven by
 * GestureListener(this), then dispatches the event normally. The detector's result is ignored, so
 * children still receive events as usual.
 */
package jp.co.weltalin.android.weather.type1.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import wd.GestureListener

class TouchInterceptFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener(this))

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
