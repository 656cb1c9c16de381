package jp.co.weltalin.android.weather.ui.kizashi.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout whose listener may take its children's touches (it returns true to intercept them). */
class InterceptTouchConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var interceptTouchListener: View.OnTouchListener? = null

    fun setOnInterceptTouchListener(listener: View.OnTouchListener?) {
        interceptTouchListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        interceptTouchListener?.onTouch(this, ev) ?: super.onInterceptTouchEvent(ev)
}
