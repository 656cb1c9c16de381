/*
 * A FrameLayout that lets an outside OnTouchListener decide whether touches are taken from its
 * children in onInterceptTouchEvent.
 */
package jp.co.weltalin.android.weather.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * OnInterceptTouchListener という概念がない（？）ので FrameLayout を継承して
 * onInterceptTouchEvent のタイミングでタッチ状態を処理するためのクラス。
 */
class InterceptableFrameLayout(
    context: Context,
    attrs: AttributeSet?,

    ) : FrameLayout(context, attrs, 0) {
    @JvmField
    var interceptTouchListener: View.OnTouchListener? = null

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        // The listener's Boolean result becomes the intercept decision, so returning true claims
        // the gesture from the children. With no listener, the default FrameLayout decision
        // applies.
        val rv = interceptTouchListener?.onTouch(this, e)
            ?: return super.onInterceptTouchEvent(e)

        return rv
    }

    /**
     * This has the same effect as assigning the field directly, and null restores the default
     * behaviour.
     */
    fun setOnInterceptTouchListener(listener: View.OnTouchListener?) {
        interceptTouchListener = listener
    }
}
