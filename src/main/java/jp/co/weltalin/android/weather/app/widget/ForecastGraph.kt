package jp.co.weltalin.android.weather.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import androidx.core.content.ContextCompat
import datetime.DateTimeUtils
import forecastdomain.Forecast
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R
import java.util.Calendar

/**
 * The temperature graph of the 2x4 graph widget on a bitmap of [width] x [height] px: the 25 hours
 * from the current one ([hours]), the weather and chance of rain of every third hour ([slots]),
 * the extremes, and the paints and colours of [param]'s design. [TemperatureGraphUpdater] draws
 * it.
 */
class ForecastGraph(
    val context: Context,
    param: WidgetParam,
    forecast: Forecast,
    val width: Int,
    val height: Int,
) {
    /** A value of the forecast; [valid] when the forecast gives one. */
    class Reading(private val given: Int?) {
        val valid get() = given != null
        val value get() = given ?: 0
        val text get() = given?.toString() ?: "---"
    }

    class Hour(val temperature: Reading, val weatherCode: Int, val precipitation: Reading)

    class Colors(
        val backgroundColor: Int,
        val hourColor: Int,
        val lineColor: Int,
        val gridEvenColor: Int,
        val gridOddColor: Int,
        val gradientStartColor: Int,
        val gradientEndColor: Int,
        val minTempColor: Int,
        val maxTempColor: Int,
        val peakColor: Int,
        val precipColor: Int,
        val precipHighColor: Int,
        val iconRes: Int,
    )

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    val colors = if (param.design == WidgetParam.Design.WHITE) {
        Colors(
            color(R.color.widget_background_01), color(R.color.widget_graph_hour_font_01), color(R.color.widget_graph_polyline_01),
            color(R.color.widget_graph_gradient_even_01), color(R.color.widget_graph_gradient_uneven_01),
            color(R.color.widget_graph_gradient_start_01), color(R.color.widget_graph_gradient_end_01),
            color(R.color.widget_min_temp), color(R.color.widget_max_temp), color(R.color.widget_graph_now_hour_01),
            color(R.color.widget_graph_precip0_font_01), color(R.color.widget_graph_precip_font_01), R.drawable.icon_widget_no_data_warn_1,
        )
    } else {
        Colors(
            color(R.color.widget_background_00), color(R.color.widget_graph_hour_font_00), color(R.color.widget_graph_polyline_00),
            color(R.color.widget_graph_gradient_even_00), color(R.color.widget_graph_gradient_uneven_00),
            color(R.color.widget_graph_gradient_start_00), color(R.color.widget_graph_gradient_end_00),
            color(R.color.widget_min_temp), color(R.color.widget_max_temp), color(R.color.widget_graph_now_hour_00),
            color(R.color.widget_graph_precip0_font_00), color(R.color.widget_graph_precip_font_00), R.drawable.icon_widget_no_data_warn_1,
        )
    }

    private val resources = context.resources

    /** The forecast's hours from the start of the current one, at most 25. */
    val hours: List<Hour> = (System.currentTimeMillis() / HOUR * HOUR).let { start ->
        forecast.hour.filter { it.time >= start }.take(25).map {
            Hour(Reading(it.temp), it.weatherCode, Reading(it.precipProbability.takeIf { p -> p in 0..100 }))
        }
    }

    /** Every third hour, from the first. */
    val slots: List<Hour> = hours.filterIndexed { i, _ -> i % 3 == 0 }

    /** The hour of the day the graph starts on: the current one. */
    val startHour = Calendar.getInstance(DateTimeUtils.timeZone()).get(Calendar.HOUR_OF_DAY)

    /** The current hour's place, whose temperature is shown when no extreme is near it. */
    val peakIndex = 0

    private val temperatures = hours.map { it.temperature }.filter { it.valid }.map { it.value }
    val maxTemp = temperatures.maxOrNull() ?: 0
    val minTemp = temperatures.minOrNull() ?: 0
    val maxPos = hours.indexOfFirst { it.temperature.valid && it.temperature.value == maxTemp }
    val minPos = hours.indexOfFirst { it.temperature.valid && it.temperature.value == minTemp }

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = resources.getDimension(R.dimen.text_size_medium)
        color = colors.hourColor
    }
    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = resources.getDimension(R.dimen.widget_graph_hour_dot_size)
        strokeCap = Paint.Cap.ROUND
        color = colors.hourColor
    }
    val gridPaint = Paint().apply { style = Paint.Style.FILL }
    val shadePaint = Paint().apply { style = Paint.Style.FILL }
    val precipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = resources.getDimension(R.dimen.text_size_small) }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = colors.lineColor
    }
    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = colors.backgroundColor }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = resources.getDimension(R.dimen.widget_graph_medium_font_size) }
    private val radius = resources.getDimension(R.dimen.widget_graph_degree_circle)

    val precipUnit: String = context.getString(R.string.percent)

    /** The row of the hour labels: one and a half lines of their text. */
    val topY = (textPaint.fontMetrics.run { bottom - top }) * 1.5f
    val leftX = resources.getDimension(R.dimen.widget_header_margin)
    val rightX = width - leftX
    val stepWidth = (rightX - leftX) / 24f
    /** The band below the graph: the slots' icons, then their chance of rain. */
    val bottomHeight = resources.getDimension(R.dimen.widget_graph_bottom_height)
    val iconSize = bottomHeight * 0.45f
    /** Room above the line for the highest temperature's label. */
    val graphTop = labelPaint.textSize
    /** Pixels a degree: the range, two degrees more on each side, fills the graph's height. */
    val scale = (height - bottomHeight - topY - graphTop).coerceAtLeast(1f) / (maxTemp - minTemp + 4)

    /** Covers what lies above one run of the line ([path], from [firstX] to [lastX]) with the background, then draws the line. */
    fun drawLine(canvas: Canvas, path: Path, firstX: Float, lastX: Float) {
        val cover = Path(path).apply {
            lineTo(lastX, topY)
            lineTo(firstX, topY)
            close()
        }
        canvas.drawPath(cover, coverPaint)
        canvas.drawPath(path, linePaint)
    }

    /** A dot on the line at hour [pos] with [temperature] in degrees above it, kept inside the graph. */
    fun drawLabel(canvas: Canvas, temperature: Int, pos: Int, color: Int) {
        val x = leftX + pos * stepWidth
        val y = (maxTemp - temperature + 2) * scale + topY + graphTop
        labelPaint.color = color
        canvas.drawCircle(x, y, radius, labelPaint)
        val text = temperature.toString() + context.getString(R.string.deg_c)
        val textWidth = labelPaint.measureText(text)
        val textX = when {
            x < textWidth -> x - radius
            x + textWidth >= width -> x - textWidth
            else -> x - textWidth / 2
        }
        canvas.drawText(text, textX, y + labelPaint.fontMetrics.run { ascent + descent }, labelPaint)
    }

    private companion object {
        const val HOUR = 60 * 60 * 1000L
    }
}
