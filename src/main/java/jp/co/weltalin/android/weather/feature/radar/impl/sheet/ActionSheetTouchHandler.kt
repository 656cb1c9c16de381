package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import kotlin.math.abs

/**
 * Drags the action sheet: a touch on the sheet's background, or one on its views once it moves up or down past the
 * touch slop, goes to [mediator] (distances and speeds in pixels, positive downward).
 */
@SuppressLint("ClickableViewAccessibility")
internal class ActionSheetTouchHandler(view: InterceptableFrameLayout, private val mediator: ActionSheetMediator) {
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downY = 0f
    private var isDragging = false
    private var velocityTracker: VelocityTracker? = null

    init {
        view.setOnInterceptTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> start(event)
                MotionEvent.ACTION_MOVE -> {
                    velocityTracker?.addMovement(event)
                    if (!isDragging && abs(event.rawY - downY) > touchSlop) {
                        isDragging = true
                        mediator.onDown()
                    }
                }
            }
            isDragging
        }
        view.setOnTouchListener { _, event ->
            velocityTracker?.addMovement(event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start(event)
                    isDragging = true
                    mediator.onDown()
                }
                MotionEvent.ACTION_MOVE -> mediator.onMove(event.rawY - downY)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val tracker = velocityTracker
                    tracker?.computeCurrentVelocity(1000)
                    mediator.onUp(tracker?.yVelocity ?: 0f)
                    tracker?.recycle()
                    velocityTracker = null
                    isDragging = false
                }
            }
            true
        }
    }

    private fun start(event: MotionEvent) {
        downY = event.rawY
        isDragging = false
        velocityTracker?.recycle()
        velocityTracker = VelocityTracker.obtain().apply { addMovement(event) }
    }
}
