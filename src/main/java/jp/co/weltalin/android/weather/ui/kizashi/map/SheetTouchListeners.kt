package jp.co.weltalin.android.weather.ui.kizashi.map

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import kotlin.math.abs

/** Takes the card sheet's touches from its cards once they drag more up or down than sideways. */
class InterceptTouchListener(private val helper: MapBottomSheetHelper) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = with(helper) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.rawX
                touchStartY = event.rawY
                isDragging = false
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - touchStartX
                val dy = event.rawY - touchStartY
                if (abs(dy) > touchSlop && abs(dy) > abs(dx)) isDragging = true
            }
        }
        isDragging
    }
}

/** Drags the card sheet's height; let go, it opens again, or closes when flung down or dragged below half. */
class SheetTouchListener(private val helper: MapBottomSheetHelper) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = with(helper) {
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val height = (collapsedHeight - (event.rawY - touchStartY)).toInt().coerceIn(0, collapsedHeight)
                if (abs(height - cardTop.height) > minDragDistance) setHeight(height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tracker = velocityTracker
                tracker?.computeCurrentVelocity(1000)
                val flungDown = (tracker?.yVelocity ?: 0f) > FLING_VELOCITY
                if (flungDown || cardTop.height < collapsedHeight / 2) hide(200) else show(200, 0)
                tracker?.recycle()
                velocityTracker = null
                isDragging = false
            }
        }
        true
    }

    private companion object {
        /** Pixels a second. */
        const val FLING_VELOCITY = 1000f
    }
}
