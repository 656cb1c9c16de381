/*
 * Draws a horizontal time ruler with one slot, tickInterval wide, for each entry of a
 * TimeRulerTicks; each slot holds a tick mark and up to two labels, the time with the date below
 * it. Ticks and labels past the index set by offsetMaxLimit use the inactive colors. The width
 * comes from the tick count but is never fewer slots than the tickSize attribute, and
 * setTimeRulerTicks lays the view out again only when that slot count changes. The paints and the
 * label bounds rectangle are shared by all ticks, so they are reset for each one.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.j_2
import jp.co.weltalin.android.weather.type1.R
import kotlin.math.max

class TimeRulerView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val tickInterval = resources.getDimension(R.dimen.radar_time_tick_interval)

    private val tickColor = j_2.A(context, R.attr.colorBorderPrimary)
    private val inactiveTickColor = j_2.A(context, R.attr.colorTextTertiary)
    private val smallTickWidth = resources.getDimension(R.dimen.radar_time_small_tick_width)
    private val smallTickHeight = resources.getDimension(R.dimen.radar_time_small_tick_height)
    private val mediumTickWidth = resources.getDimension(R.dimen.radar_time_medium_tick_width)
    private val mediumTickHeight = resources.getDimension(R.dimen.radar_time_medium_tick_height)
    private val largeTickWidth = resources.getDimension(R.dimen.radar_time_large_tick_width)
    private val largeTickHeight = resources.getDimension(R.dimen.radar_time_large_tick_height)
    private val tickAreaHeight = resources.getDimension(R.dimen.radar_time_tick_area_height)
    private val tickPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = tickColor
    }

    /**
     * Distance from the top padding to the top of the time label; text is drawn with its top edge,
     * not its baseline, at this y.
     */
    private val textBaselineTop =
        tickAreaHeight + resources.getDimension(R.dimen.radar_time_text_margin_top)
    private val timeTextSize = resources.getDimension(R.dimen.radar_time_text_size)
    private val dateTextSize = resources.getDimension(R.dimen.radar_date_text_size)
    private val primaryTextColor = j_2.A(context, R.attr.colorTextPrimary)
    private val secondaryTextColor = j_2.A(context, R.attr.colorTextTertiary)
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = primaryTextColor
    }
    private val labelBounds = Rect()
    private val dateLineSpacing = 1.1f

    private val rulerHeight = resources.getDimension(R.dimen.radar_time_ruler_height)

    /**
     * Minimum slot count used for the width and for the relayout check, read from the tickSize
     * attribute with 0 as the default.
     */
    private val tickSize: Int

    private var timeRulerTicks = TimeRulerTicks.EMPTY

    /**
     * Int.MIN_VALUE means no limit, so every tick is drawn active; no redraw happens when the
     * value is unchanged.
     */
    var offsetMaxLimit: Int = Int.MIN_VALUE
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    fun setTimeRulerTicks(timeRulerTicks: TimeRulerTicks) {
        // Layout depends only on max(tick count, tickSize). With tickSize 10, going from 4 to 8
        // ticks keeps the width at 10 slots and skips requestLayout, while going from 8 to 12
        // triggers it.
        val recalculationOfViewIsNecessary =
            this.timeRulerTicks.ticks.size.coerceAtLeast(tickSize) !=
                    timeRulerTicks.ticks.size.coerceAtLeast(tickSize)

        this.timeRulerTicks = timeRulerTicks

        if (recalculationOfViewIsNecessary) {
            requestLayout()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Moves the origin to the center of slot 0 horizontally and the middle of the tick area
        // vertically, so each tick is drawn symmetric about y = 0.
        canvas.translate(paddingLeft + tickInterval / 2, paddingTop + tickAreaHeight / 2)
        // Without a limit, the last tick is the last active one. Otherwise the limit counts from
        // timeRulerTicks.offset: offset 3 and limit 2 make index 5 the last active tick and index
        // 6 onward inactive.
        val lastTickIndex = when {
            offsetMaxLimit == Int.MIN_VALUE -> timeRulerTicks.ticks.size - 1
            else -> offsetMaxLimit + timeRulerTicks.offset
        }

        val tickDrawable = timeRulerTicks.ticks.withIndex().map { indexedValue ->
            val tickX = tickInterval * indexedValue.index
            // The pairs hold half widths and half heights, because the rounded rectangle below
            // extends by them on each side of the center.
            val (tickWidth, tickHeight) = when (indexedValue.value.type) {
                0 -> smallTickWidth / 2f to smallTickHeight / 2f
                1 -> mediumTickWidth / 2f to mediumTickHeight / 2f
                2 -> largeTickWidth / 2f to largeTickHeight / 2f
                else -> return@map null
            }

            TickDrawable(tickWidth, tickHeight, tickX, indexedValue.index)
        }

        // Drawing stops at the first tick of an unknown type
        tickDrawable.takeWhile { it != null }.forEach { drawable ->
            if (drawable == null) return@forEach

            tickPaint.color = when {
                drawable.index > lastTickIndex -> inactiveTickColor
                else -> tickColor
            }
            // A corner radius of half the width gives the tick round ends.
            canvas.drawRoundRect(
                /* left = */
                drawable.tickX - drawable.tickWidth,
                /* top = */
                -drawable.tickHeight,
                /* right = */
                drawable.tickX + drawable.tickWidth,
                /* bottom = */
                drawable.tickHeight,
                /* rx = */
                drawable.tickWidth,
                /* ry = */
                drawable.tickWidth,
                /* paint = */
                tickPaint
            )
        }

        canvas.restore()

        canvas.save()

        // The second pass starts again from the restored canvas, with the origin at the top of the
        // label area and centered on slot 0.
        canvas.translate(
            paddingLeft + tickInterval / 2,
            paddingTop + textBaselineTop
        )

        timeRulerTicks.ticks.withIndex().forEach { (index, tick) ->
            val tickCenterX = tickInterval * index
            textPaint.color = when {
                index > lastTickIndex -> secondaryTextColor
                else -> primaryTextColor
            }
            textPaint.typeface = when {
                tick.bold -> Typeface.DEFAULT_BOLD
                else -> Typeface.DEFAULT
            }
            // labels[0] is the time and labels[1] is the date; a missing or empty time skips the
            // date as well.
            val timeLabel = tick.labels.getOrNull(0)
            if (timeLabel.isNullOrEmpty()) return@forEach
            textPaint.textSize = timeTextSize
            textPaint.getTextBounds(timeLabel, 0, timeLabel.length, labelBounds)
            // Subtracting centerX of the bounds centers the text on the tick, and y = -top puts
            // the text's top edge at the origin.
            canvas.drawText(
                /* text = */
                timeLabel,
                /* x = */
                tickCenterX - labelBounds.centerX(),
                /* y = */
                -labelBounds.top.toFloat(), // Draw Baseline
                /* paint = */
                textPaint
            )

            val dateLabel = tick.labels.getOrNull(1)
            if (dateLabel.isNullOrEmpty()) return@forEach
            // Offset below the time label, measured from the time label's bounds
            val dateLabelTop = labelBounds.height() * dateLineSpacing
            // dateLabelTop must be read before the next getTextBounds overwrites labelBounds with
            // the date's bounds. Example: a time label 20 px tall puts the date's top at 22 px.
            textPaint.textSize = dateTextSize
            textPaint.getTextBounds(dateLabel, 0, dateLabel.length, labelBounds)
            canvas.drawText(
                /* text = */
                dateLabel,
                /* x = */
                tickCenterX - labelBounds.centerX(),
                /* y = */
                dateLabelTop - labelBounds.top, // Draw Baseline
                /* paint = */
                textPaint
            )
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: tickInterval 20 px, 5 ticks and tickSize 8 with no padding give 160 px. The
        // parent's measure specs are not consulted, only the suggested minimums.
        val widthSize =
            (tickInterval * max(timeRulerTicks.ticks.size, tickSize)).toInt() + paddingLeft + paddingRight
        val heightSize = rulerHeight.toInt() + paddingTop + paddingBottom
        val width = max(widthSize, suggestedMinimumWidth)
        val height = max(heightSize, suggestedMinimumHeight)
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeRulerView)
        tickSize = typedArray.getInt(R.styleable.TimeRulerView_tickSize, 0)
        typedArray.recycle()
    }

    /**
     * Geometry of one tick in the translated canvas, with width and height already halved.
     */
    private data class TickDrawable(
        val tickWidth: Float,
        val tickHeight: Float,
        val tickX: Float,
        val index: Int
    )

}
