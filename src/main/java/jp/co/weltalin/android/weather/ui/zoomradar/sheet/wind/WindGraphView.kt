/*
 * Draws the horizontally scrollable wind time series: one marker per point, spaced
 * timeTickInterval apart and placed by speed on the same vertical scale as
 * WindGraphBackgroundView, shown as an arrow rotated to the point's direction or as a calm icon,
 * plus a line joining the speeds and vertical date-change lines. motionOffset, normally set
 * through setActionSheetMotionOffset, drives a transition: at 0 only tinted arrows appear, and as
 * it rises toward 1 coloured circles fade in, the markers change size and the arrows shift to
 * white. Above 0.5, the line and the date-change lines also fade in. progress added to the data's
 * baseIndex picks the marker drawn enlarged, points before baseIndex use one fixed color, and only
 * points within the scrolled visible range are drawn.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.wind

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.compose.foundation.layout.ThemeColors

import color.ColorHelper

import resources.ResourceCompat

import jp.co.weltalin.android.weather.domain.entity.PointWind
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind.WindSpeedScale
import jp.co.weltalin.android.weather.type1.R

import math.MathUtils

class WindGraphView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    /**
     * Horizontal distance between consecutive points, and also the unit used to convert scrollX
     * into point indices.
     */
    private val timeTickInterval = resources.getDimension(R.dimen.radar_time_tick_interval)

    private val linePaint: Paint
    private val fillPaint: Paint
    private val dateChangePaint: Paint

    private val smallRadius = resources.getDimension(R.dimen.radar_wind_graph_radius_small)
    private val normalRadius = resources.getDimension(R.dimen.radar_wind_graph_radius_normal)
    private val largeRadius = resources.getDimension(R.dimen.radar_wind_graph_radius_large)

    private val arrowDrawable: Drawable
    private val calmDrawable: Drawable

    /**
     * When this is null, onDraw draws nothing at all.
     */
    var pointWind: PointWind? = PointWind.DEFAULT
    /**
     * Assigning this directly does not redraw; setActionSheetMotionOffset does. Alpha values
     * derived from it are clamped to 0..255, but the radius interpolation uses it as is.
     */
    var motionOffset = 0f
    /**
     * Offset from wind.baseIndex of the point drawn with the large radius and arrow; set through
     * setProgressOffset.
     */
    private var progress = 0

    /**
     * Point indices at which onDraw draws vertical date-change lines.
     */
    var tickIndices: List<Int> = emptyList()

    // 風速ごとの色情報をもつ
    private val windColor0: Int = ColorHelper.getColor(context, R.color.wind_graph_0)
    private val windColor2: Int = ColorHelper.getColor(context, R.color.wind_graph_2)
    private val windColor5: Int = ColorHelper.getColor(context, R.color.wind_graph_5)
    private val windColor8: Int = ColorHelper.getColor(context, R.color.wind_graph_8)
    private val windColor11: Int = ColorHelper.getColor(context, R.color.wind_graph_11)
    private val windColor15: Int = ColorHelper.getColor(context, R.color.wind_graph_15)
    private val windColor20: Int = ColorHelper.getColor(context, R.color.wind_graph_20)
    private val windColor25: Int = ColorHelper.getColor(context, R.color.wind_graph_25)
    private val windColor30: Int = ColorHelper.getColor(context, R.color.wind_graph_30)

    private val defaultColor: Int

    private val colorEvaluator = ArgbEvaluator()

    init {
        val lineWidth = resources.getDimension(R.dimen.radar_wind_graph_line_width)
        defaultColor = ThemeColors.resolveColor(context, R.attr.colorTextTertiary)

        linePaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            color = ThemeColors.resolveColor(context, R.attr.colorBorderSecondary)
            isAntiAlias = true
        }

        fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = defaultColor
            isAntiAlias = true
        }

        dateChangePaint = Paint().apply {
            style = Paint.Style.FILL
            color = ThemeColors.resolveColor(context, R.attr.colorTextPrimary)
            isAntiAlias = true

            // drawLine ignores the FILL style and uses strokeWidth, so this value sets the
            // thickness of the date-change lines.
            strokeWidth = resources.getDimension(R.dimen.radar_wind_graph_date_change_line_width)
        }

        arrowDrawable = ResourceCompat.getDrawable(context, R.drawable.ic_wind_arrow)!!
        calmDrawable = ResourceCompat.getDrawable(context, R.drawable.ic_wind_calm)!!

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WindGraphView)
        typedArray.getInt(R.styleable.WindGraphView_tickSize, 0)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val wind = pointWind ?: return

        val points = wind.points
        if (points.isEmpty()) {
            return
        }

        canvas.save()
        // The extra half interval centres each point in its tick column; after this translation,
        // point i sits at x = i * timeTickInterval.
        val xOffset = this.paddingLeft.toFloat() + timeTickInterval / 2f
        canvas.translate(xOffset, paddingTop.toFloat())

        // Visible horizontal range expressed in the translated coordinates, used to skip points
        // that are off screen.
        val graphLeft = scrollX - xOffset
        val graphRight = width + scrollX - xOffset

        val graphHeight = height.toFloat() - paddingBottom - paddingTop

        // 最大値に応じて目盛りを変える
        val maxSpeed = points.maxOfOrNull { it.speed }
        val speedScaleMax = WindSpeedScale.scaleMaxFor(maxSpeed ?: 0f)

        if (motionOffset > 0.5) {
            // 日付変化線
            run {
                val paint = dateChangePaint
                // Reaches only about a tenth of full opacity: at motionOffset 1, the value is 0.5
                // * 0.1 * 2 * 255 = 25.
                paint.alpha = ((motionOffset - 0.5f) * 0.1f * 2 * 255).toInt().coerceIn(0, 255)

                for (i in tickIndices) {
                    val x = i * timeTickInterval
                    canvas.drawLine(x, 0f, x, graphHeight, paint)
                }
            }

            // グラフの線
            val linePaint = linePaint
            linePaint.alpha = ((motionOffset - 0.5f) * 2 * 255).toInt().coerceIn(0, 255)
            // each segment joins a point to the next one, so the last point cannot start a segment
            val firstTickIndex = (graphLeft / timeTickInterval - 1f).let { kotlin.math.ceil(it).toInt() }.coerceAtLeast(0)
            // With a single point, the cap is -1, so the range is empty and no line is drawn.
            val lastTickIndex = (graphRight / timeTickInterval).let { kotlin.math.floor(it).toInt() }.coerceAtMost(points.lastIndex - 1)

            if (firstTickIndex <= lastTickIndex) {
                for (index in firstTickIndex..lastTickIndex) {
                    val prevX = index * timeTickInterval
                    val nextX = prevX + timeTickInterval

                    val prevY = (1.0f - points[index].speed / speedScaleMax) * graphHeight
                    val nextY = (1.0f - points[index + 1].speed / speedScaleMax) * graphHeight

                    canvas.drawLine(prevX, prevY, nextX, nextY, linePaint)
                }
            }
        }

        // arrows
        val paint = fillPaint

        // Index of the highlighted point within points.
        val currentIndex = progress + wind.baseIndex

        val fillAlpha = (motionOffset * 255).toInt().coerceIn(0, 255)
        // At motionOffset 0 both radii equal smallRadius; at 1 they reach normalRadius and
        // largeRadius.
        val radiusNormal = MathUtils.lerp(smallRadius, normalRadius, motionOffset)
        val radiusLarge = MathUtils.lerp(smallRadius, largeRadius, motionOffset)
        // The arrow half-size starts at largeRadius when motionOffset is 0 and moves toward the
        // matching circle radius as motionOffset approaches 1.
        val arrowSizeNormal = MathUtils.lerp(largeRadius, radiusNormal, motionOffset).toInt()
        val arrowSizeLarge = MathUtils.lerp(largeRadius, radiusLarge, motionOffset).toInt()

        // The range is widened by radiusLarge so circles partly inside the view are still drawn,
        // and clamped to points.indices so points[index] stays valid.
        val firstTickIndex = ((graphLeft - radiusLarge) / timeTickInterval).let { kotlin.math.ceil(it).toInt() }.coerceIn(points.indices)
        val lastTickIndex = ((graphRight + radiusLarge) / timeTickInterval).let { kotlin.math.floor(it).toInt() }.coerceIn(points.indices)
        if (firstTickIndex <= lastTickIndex) {
            for (index in firstTickIndex..lastTickIndex) {
                val point = points[index]

                val speed = point.displaySpeed
                val x = index * timeTickInterval
                val y = (1.0f - point.speed / speedScaleMax) * graphHeight

                // Points before baseIndex always get defaultColor; later points are coloured by
                // displaySpeed, so 12.3 falls in the under-15 band and gets windColor11. Height
                // still comes from speed.
                val dotColor = if (index < wind.baseIndex) {
                    // 過去の色は固定
                    defaultColor
                } else {
                    when {
                        speed < 2.0f -> windColor0
                        speed < 5.0f -> windColor2
                        speed < 8.0f -> windColor5
                        speed < 11.0f -> windColor8
                        speed < 15.0f -> windColor11
                        speed < 20.0f -> windColor15
                        speed < 25.0f -> windColor20
                        speed < 30.0f -> windColor25
                        else -> windColor30
                    }
                }

                canvas.save()

                canvas.translate(x, y)

                // arrow background
                if (fillAlpha != 0) {
                    // Only the highlighted point gets the large circle and arrow.
                    val radius = if (index == currentIndex) radiusLarge else radiusNormal
                    fillPaint.color = dotColor
                    fillPaint.alpha = fillAlpha
                    canvas.drawCircle(0f, 0f, radius, paint)
                }

                // wind arrow
                val drawable = if (speed < 1.0f) calmDrawable else arrowDrawable
                val arrowDegree = if (speed < 1.0f) 0f else point.direction
                val arrowSize = if (index == currentIndex) arrowSizeLarge else arrowSizeNormal
                drawable.setBounds(-arrowSize, -arrowSize, arrowSize, arrowSize)
                // The tint blends from the dot color at motionOffset 0 to white at 1, so the arrow
                // stays visible once the coloured circle behind it is opaque.
                drawable.setTint(colorEvaluator.evaluate(motionOffset, dotColor, Color.WHITE) as Int)
                // Because the canvas is already translated to the point, the rotation, in degrees,
                // turns the drawable around the marker's centre.
                canvas.rotate(arrowDegree)
                drawable.draw(canvas)
                // Undoes this point's translation and rotation before the next point is drawn.
                canvas.restore()
            }
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a desired size of 0, each dimension is nonzero only when the parent passes an
        // EXACTLY spec; AT_MOST and UNSPECIFIED both resolve to 0.
        val w: Int = resolveSizeAndState(0, widthMeasureSpec, 0)
        val h: Int = resolveSizeAndState(0, heightMeasureSpec, 0)
        setMeasuredDimension(w, h)
    }

    fun setActionSheetMotionOffset(slideOffset: Float) {
        motionOffset = slideOffset
        invalidate()
    }

    fun setProgressOffset(offset: Int) {
        // Skips the redraw when the highlighted index has not changed.
        if (progress == offset) {
            return
        }
        progress = offset
        invalidate()
    }
}
