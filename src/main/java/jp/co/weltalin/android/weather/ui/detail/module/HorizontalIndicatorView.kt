/*
 * Draws a horizontal track line with a filled circle marking position within range. setPosition
 * stores the value and redraws, while setRange only stores, so set the range before the position.
 * Nothing is drawn while range is 0.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.google.protobuf.SharedHelpers
import jp.co.weltalin.android.weather.type1.R

class HorizontalIndicatorView(context: Context, attr: AttributeSet?) : View(context, attr, 0) {
    private val radius = context.resources.getDimension(R.dimen.day_horizontal_indicator_radius)

    private val markerColor = SharedHelpers.getAttrColor(context, R.attr.colorFunctionMarker)
    private val borderColor = SharedHelpers.getAttrColor(context, R.attr.colorBorderSecondary)
    private val paint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.resources.getDimension(R.dimen.day_horizontal_indicator_line_width)
    }
    private var position: Int = 0
    private var range: Int = 0

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Avoids dividing by zero; the default range keeps the view blank.
        if (range == 0) return
        val axis = height / 2f
        // The track is inset by radius at both ends so an end marker stays inside the view.
        val end = width - radius
        // Width 200, radius 10, range 4, position 1 gives 180 * 1 / 4 + 10 = 55; position 0 sits
        // at radius and position range at width - radius.
        val pos = (width - 2 * radius) * position / range + radius
        paint.color = borderColor
        // The paint is shared, so color and style are set again before each shape.
        paint.style = Paint.Style.STROKE
        canvas.drawLine(radius, axis, end, axis, paint)
        paint.color = markerColor
        paint.style = Paint.Style.FILL
        canvas.drawCircle(pos, axis, radius, paint)
    }

    fun setPosition(position: Int) {
        this.position = position
        invalidate()
    }

    fun setRange(range: Int) {
        // No invalidate here; the new range shows on the next redraw.
        this.range = range
    }
}
