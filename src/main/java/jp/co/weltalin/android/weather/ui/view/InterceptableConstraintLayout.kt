/*
 * ConstraintLayout whose touch interception can be decided from outside through
 * onInterceptTouchListener, falling back to the default ConstraintLayout behaviour when no
 * listener is set.
 */
package jp.co.weltalin.android.weather.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptableConstraintLayout(
    context: Context,
    attributes: AttributeSet?,
) : ConstraintLayout(
    context,
    attributes,
    0,
) {

    var onInterceptTouchListener: View.OnTouchListener? = null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // A listener returning true takes the gesture away from the child views.
        return onInterceptTouchListener?.onTouch(this, e)
            ?: super.onInterceptTouchEvent(e)
    }
}
