/*
 * Draws the static backdrop behind the wind graph: a vertical color strip in the left padding that
 * shows which speed band each height falls in, a solid baseline, right-aligned speed labels with
 * the unit under the topmost one, and dashed gridlines at each labelled speed. All of it is scaled
 * by the maximum speed across the points of pointWind, passed through WindSpeedScale.scaleMaxFor,
 * which is also how WindGraphView scales the data it draws on top. When pointWind is null, the
 * scale falls back to PointWind.DEFAULT, the gridlines are skipped and a centred error message is
 * drawn instead. pointWind is a plain property, so a caller that changes it must invalidate the
 * view to see the result.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.wind

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.compose.foundation.layout.ThemeColors

import color.ColorHelper

import jp.co.weltalin.android.weather.domain.entity.PointWind
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindSpeedScale
import jp.co.weltalin.android.weather.type1.R

class WindGraphBackgroundView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    private val speedUnit: String = context.getString(R.string.wind_speed_unit)

    /**
     * Pixel height of the plotting area; onMeasure adds top and bottom padding to it to get the
     * measured height.
     */
    val graphAreaHeight = context.resources.getDimensionPixelSize(R.dimen.radar_wind_graph_area_height)

    private val linePaint: Paint
    private val dashPaint: Paint
    private val scaleTextPaint: Paint
    private val colorPaint: Paint
    private val errorPaint: Paint

    private val errorText = context.getString(R.string.wind_graph_error)

    private val scaleTextMargin = resources.getDimension(R.dimen.radar_wind_graph_scale_text_margin)
    private val scaleTextSize = resources.getDimension(R.dimen.radar_wind_graph_scale_text_size)
    private val scaleUnitTextSize = resources.getDimension(R.dimen.radar_wind_graph_scale_unit_text_size)
    private val scaleUnitTextMargin = resources.getDimension(R.dimen.radar_wind_graph_scale_unit_text_margin)
    private val colorScaleWidth = resources.getDimension(R.dimen.radar_wind_graph_color_scale_width)

    /**
     * Shared by every text measurement in onDraw, so its contents are only meaningful right after
     * the getTextBounds call that fills it.
     */
    private val textBounds = Rect()

    // 風速ごとの色
    // (max speed, color)
    private val colorStops =
        listOf(
            Pair(2f, ColorHelper.getColor(context, R.color.wind_graph_0)),
            Pair(5f, ColorHelper.getColor(context, R.color.wind_graph_2)),
            Pair(8f, ColorHelper.getColor(context, R.color.wind_graph_5)),
            Pair(11f, ColorHelper.getColor(context, R.color.wind_graph_8)),
            Pair(15f, ColorHelper.getColor(context, R.color.wind_graph_11)),
            Pair(20f, ColorHelper.getColor(context, R.color.wind_graph_15)),
            Pair(25f, ColorHelper.getColor(context, R.color.wind_graph_20)),
            Pair(30f, ColorHelper.getColor(context, R.color.wind_graph_25)),
            Pair(200f, ColorHelper.getColor(context, R.color.wind_graph_30)),
        )

    /**
     * A null value switches onDraw to the error state, which shows errorText and omits the dashed
     * lines, while the axis scale still comes from PointWind.DEFAULT.
     */
    var pointWind: PointWind? = PointWind.DEFAULT

    init {
        val lineWidth = resources.getDimension(R.dimen.radar_wind_graph_line_width)

        linePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = ThemeColors.resolveColor(context, R.attr.colorBorderTertiary)
            isAntiAlias = true
        }

        dashPaint = Paint().apply {
            style = Paint.Style.STROKE
            val dashInterval = resources.getDimension(R.dimen.radar_wind_graph_dash_line_interval)
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), 0f)
            strokeWidth = lineWidth
            color = ThemeColors.resolveColor(context, R.attr.colorBorderTertiary)
            isAntiAlias = true
        }

        scaleTextPaint = Paint().apply {
            color = ThemeColors.resolveColor(context, R.attr.colorTextSecondary)
            textAlign = Paint.Align.RIGHT
            isAntiAlias = true
        }

        colorPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        errorPaint = Paint().apply {
            textSize = resources.getDimension(R.dimen.radar_wind_graph_error_text_size)
            color = ThemeColors.resolveColor(context, R.attr.colorTextPrimary)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Puts the origin at the top-left of the content area, so the color strip and the labels,
        // drawn at negative x, land in the left padding.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        // background and v-scale of wind
        val wind = pointWind ?: PointWind.DEFAULT
        val maxSpeed = wind.points.maxOfOrNull { point -> point.speed }
        // An empty point list gives a null maximum, which is treated as speed 0; the result is an
        // Int and is used in integer tick arithmetic below.
        val speedScaleMax = WindSpeedScale.scaleMaxFor(maxSpeed ?: 0f)

        val graphHeight = height.toFloat() - paddingBottom - paddingTop
        val graphWidth = width.toFloat() - paddingStart - paddingEnd

        run {
            var floorHeight = graphHeight
            for ((ceilSpeed, color) in colorStops) {
                val paint = colorPaint
                paint.color = color

                // Band top is measured from the top of the graph: with speedScaleMax 20 and
                // graphHeight 200, the 2f band runs from 180 to 200 and the 5f band from 150 to
                // 180.
                var top = (1.0f - ceilSpeed / speedScaleMax) * graphHeight
                if (top < 0f) {
                    top = 0f
                }
                // Spans x from -colorScaleWidth to 0, which is just left of the graph's left edge.
                canvas.drawRect(
                    -colorScaleWidth,
                    top,
                    0f,
                    floorHeight,
                    paint,
                )
                // Each band starts where the previous one ended, so the bands stack upward without
                // gaps; once a ceiling exceeds speedScaleMax, top is clamped to 0 and every later
                // band has zero height.
                floorHeight = top
            }
        }

        // line
        canvas.drawLine(0f, graphHeight, graphWidth, graphHeight, linePaint)

        // Scale up to 10 steps by 5, up to 50 by 10, up to 100 by 20, and above that by 30; for
        // example, 30 gives 10.
        val tickInterval: Int = when {
            speedScaleMax <= 10 -> 5
            speedScaleMax > 50 -> {
                when {
                    speedScaleMax <= 100 -> 20
                    else -> 30
                }
            }

            else -> 10
        }

        // scale label
        // speed 0 は表示しないので、1から表示
        val scaleMargin = -scaleTextMargin
        // Ticks run from one interval up to one interval below speedScaleMax, so neither 0 nor the
        // top of the scale is labelled: a scale of 30 with interval 10 gives labels 10 and 20; a
        // scale of 20 gives only 10.
        val lastTickIndex = speedScaleMax / tickInterval - 1
        for (i in 1..lastTickIndex) {
            val speed = i * tickInterval
            // Distance from the top for this speed: speed 10 on a scale of 20 with graphHeight 200
            // gives y = 100.
            val y = (speedScaleMax.toFloat() - speed) * (graphHeight / speedScaleMax)
            val paint = scaleTextPaint

            // The topmost label carries the unit, so its number sits above y and the unit hangs
            // below it; every other label is centred on y.
            if (i == lastTickIndex) {
                // 上段
                val speedString = speed.toString()
                val speedTextSize = scaleTextSize
                paint.textSize = speedTextSize
                paint.getTextBounds(speedString, 0, speedString.length, textBounds)
                // Subtracting bounds.bottom puts the lowest ink of the digits exactly on y.
                canvas.drawText(speedString, scaleMargin, y - textBounds.bottom, paint)

                // 下段：単位
                val unitString = speedUnit
                val unitTextSize = scaleUnitTextSize
                paint.textSize = unitTextSize
                paint.getTextBounds(unitString, 0, unitString.length, textBounds)
                // bounds.top is negative, so subtracting it moves the top of the unit text to y,
                // and scaleUnitTextMargin then adds a gap below the number.
                canvas.drawText(unitString, scaleMargin, y - textBounds.top + scaleUnitTextMargin, paint)
            } else {
                // 上段
                val speedString = speed.toString()
                val speedTextSize = scaleTextSize
                paint.textSize = speedTextSize
                paint.getTextBounds(speedString, 0, speedString.length, textBounds)
                // exactCenterY is negative for text above the baseline, so this shifts the digits
                // down until their centre lies on the gridline.
                canvas.drawText(speedString, scaleMargin, y - textBounds.exactCenterY(), paint)
            }
        }

        if (pointWind != null) {
            // dashed line
            for (i in 1..lastTickIndex) {
                val speed = speedScaleMax - i * tickInterval
                // This matches the label y for speed i * tickInterval, because the remaining
                // height below the top, speedScaleMax minus that speed, is the same value the
                // labels use.
                val y = (graphHeight / speedScaleMax) * speed

                canvas.drawLine(0f, y, graphWidth, y, dashPaint)
            }
        }

        // error
        if (pointWind == null) {
            val errorString = errorText
            val errorPaint = errorPaint
            errorPaint.getTextBounds(errorString, 0, errorString.length, textBounds)
            // Coordinates are relative to the translated origin, so this centres the message
            // within the content area.
            canvas.drawText(
                errorString,
                (width.toFloat() - paddingStart - paddingEnd) / 2,
                (height.toFloat() - paddingTop - paddingBottom) / 2 - textBounds.exactCenterY(),
                errorPaint,
            )
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val minw: Int = maxOf(paddingLeft + paddingRight, suggestedMinimumWidth)
        val w: Int = resolveSizeAndState(minw, widthMeasureSpec, 0)

        // Height ignores heightMeasureSpec: it is fixed at graphAreaHeight plus vertical padding,
        // or the suggested minimum if that is larger, while the width follows the parent's spec
        // with the horizontal padding as its minimum.
        val minh: Int = maxOf(paddingTop + graphAreaHeight + paddingBottom, suggestedMinimumHeight)
        val h: Int = MeasureSpec.makeMeasureSpec(minh, MeasureSpec.EXACTLY)
        setMeasuredDimension(w, h)
    }
}
