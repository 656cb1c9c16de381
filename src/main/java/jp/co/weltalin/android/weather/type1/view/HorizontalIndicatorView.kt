/*
 * Draws a horizontal track line with a filled dot whose x position is position divided by range
 * across the view width. Setting position triggers a redraw. Touch-down asks the nearest enclosing
 * ViewPager not to intercept, so dragging here does not turn pages.
 */
package jp.co.weltalin.android.weather.type1.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import jp.co.weltalin.android.ads.R

class HorizontalIndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val activeColor: Int
    private val inactiveColor: Int
    private val dotRadius: Float
    private val paint: Paint
    /**
     * While this is 0 nothing beyond the base view is drawn, which also keeps the division in draw
     * from dividing by zero.
     */
    var range: Int = 0
    // 0 - range
    var position: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        activeColor = ContextCompat.getColor(context, R.color.design2_indicator_active)
        inactiveColor = ContextCompat.getColor(context, R.color.design2_indicator_inactive)

        val resources = context.resources
        dotRadius = resources.getDimension(R.dimen.design2_indicator_dot_radius)
        val strokeWidth = resources.getDimension(R.dimen.design2_indicator_line_width)

        paint = Paint()
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (range == 0) {
            return
        }

        val y = height / 2f
        val xBegin = dotRadius
        val xEnd = width - dotRadius
        // The dot's centre is placed proportionally between the two ends of the track, inset by
        // one radius so the dot stays inside the view. For example, width 100, radius 5, position
        // 1 and range 4 give 5 + 90 * 1 / 4 = 27.5.
        val xCircle = xBegin + (xEnd - xBegin) * position / range

        // One Paint is shared by both shapes, so its color and style are reset before each shape
        // is drawn.
        paint.color = inactiveColor
        paint.style = Paint.Style.STROKE
        canvas.drawLine(xBegin, y, xEnd, y, paint)

        paint.color = activeColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(xCircle, y, dotRadius, paint)
    }

    companion object {

        /**
         * Starts at the given parent and walks upward until it finds a ViewPager; reaching a
         * parent that is not a ViewGroup, such as the view root, yields null.
         */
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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Setting the flag on the ViewPager stops it from taking the gesture that begins
                // with this down event.
                findViewPager(parent)?.requestDisallowInterceptTouchEvent(true)
            }
        }

        return super.onTouchEvent(event)
    }
}
