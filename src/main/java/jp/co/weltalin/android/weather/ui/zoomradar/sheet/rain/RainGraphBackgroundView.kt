/*
 * Draws the fixed backdrop behind the rain bar graph: a stepped color legend strip, a bottom
 * border, numbered scale marks with the unit on the highest mark, dashed grid lines, and an error
 * message when no forecast is set. Setting graphData triggers a redraw. onDraw picks the vertical
 * scale from the largest precipitation using RainGraphView.RainScale.roundUpMaxValue, the same
 * rounding RainGraphView applies to its expanded bars. All drawing happens after translating by
 * the left and top padding. The legend strip and labels therefore sit at negative x, inside the
 * left padding, while grid lines start at x = 0.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.rain

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.j_2
import colors.ColorPalette
import jp.co.weltalin.android.weather.type1.R
import model.PrecipitationForecast

class RainGraphBackgroundView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {
    private val borderPaint: Paint
    private val dashPaint: Paint
    private val barPaint: Paint
    private val scaleTextPaint: Paint
    private val scaleTextMargin: Float
    private val scaleTextSize: Float
    private val scaleUnitTextSize: Float
    private val scaleUnitTextMargin: Float
    private val precipitationUnit: String
    /**
     * Ascending thresholds paired with fill colors. The entries must stay in this order, because
     * onDraw uses each band's top as the next band's bottom.
     */
    private val colorScale: List<Pair<Float, Int>>
    /**
     * Width of the legend strip. It is drawn from -colorScaleWidth to 0, so it lies just left of
     * the graph body.
     */
    private val colorScaleWidth: Float
    /**
     * Scratch rectangle shared by every getTextBounds call in onDraw. Each call overwrites it, so
     * it is valid only right after the measurement that filled it.
     */
    private val textBounds = Rect()

    private val errorTextPaint: Paint
    private val errorText: String

    /**
     * Null switches to the error state: onDraw skips the dashed lines and draws errorText, but
     * still lays out the scale as for an empty forecast. Any assignment redraws the view.
     */
    var graphData: PrecipitationForecast? = PrecipitationForecast.EMPTY
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Fixed graph body height in whole pixels; onMeasure adds the vertical padding to it.
     */
    private val areaHeight =
        context.resources.getDimensionPixelSize(R.dimen.radar_rain_graph_area_height)

    init {
        // 共通設定
        val strokeWidth = resources.getDimension(R.dimen.radar_rain_graph_line_width)

        // 境界線
        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            color = j_2.A(context, R.attr.colorBorderSecondary)
            isAntiAlias = true
        }

        // 破線
        dashPaint = Paint().apply {
            style = Paint.Style.STROKE
            val intervalPx = resources.getDimension(R.dimen.radar_rain_graph_dash_line_interval)
            // Dash and gap lengths are equal and both come from the same dimension.
            val dashPath = floatArrayOf(intervalPx, intervalPx)
            pathEffect = DashPathEffect(dashPath, 0F)
            this.strokeWidth = strokeWidth
            color = j_2.A(context, R.attr.colorBorderSecondary)
            isAntiAlias = true
        }

        // 降水量のスケール
        scaleTextPaint = Paint().apply {
            color = j_2.A(context, R.attr.colorTextSecondary)
            // With right alignment each label ends at its x, so labels drawn at -scaleTextMargin
            // finish that far left of the graph body.
            textAlign = Paint.Align.RIGHT
            isAntiAlias = true
        }

        // 降水量のバー
        barPaint = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        errorTextPaint = Paint().apply {
            textSize = resources.getDimension(R.dimen.radar_rain_graph_error_text_size)
            color = j_2.A(context, R.attr.colorTextPrimary)
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        errorText = context.getString(R.string.rain_graph_error)
        precipitationUnit = context.getString(R.string.precipitation_unit)
        scaleTextMargin = resources.getDimension(R.dimen.radar_rain_graph_scale_text_margin)
        scaleTextSize = resources.getDimension(R.dimen.radar_rain_graph_scale_text_size)
        scaleUnitTextSize = resources.getDimension(R.dimen.radar_rain_graph_scale_unit_text_size)
        scaleUnitTextMargin =
            resources.getDimension(R.dimen.radar_rain_graph_scale_unit_text_margin)
        colorScaleWidth = resources.getDimension(R.dimen.radar_rain_graph_color_scale_width)

        colorScale = listOf<Pair<Float, Int>>(
            1f to ColorPalette.getColor(context, R.color.radar_rain_0),
            2f to ColorPalette.getColor(context, R.color.radar_rain_1),
            4f to ColorPalette.getColor(context, R.color.radar_rain_2),
            8f to ColorPalette.getColor(context, R.color.radar_rain_4),
            12f to ColorPalette.getColor(context, R.color.radar_rain_8),
            16f to ColorPalette.getColor(context, R.color.radar_rain_12),
            24f to ColorPalette.getColor(context, R.color.radar_rain_16),
            32f to ColorPalette.getColor(context, R.color.radar_rain_24),
            40f to ColorPalette.getColor(context, R.color.radar_rain_32),
            48f to ColorPalette.getColor(context, R.color.radar_rain_40),
            56f to ColorPalette.getColor(context, R.color.radar_rain_48),
            64f to ColorPalette.getColor(context, R.color.radar_rain_56),
            80f to ColorPalette.getColor(context, R.color.radar_rain_64),
            300f to ColorPalette.getColor(context, R.color.radar_rain_80),
        )
    }

    /**
     * Width comes from the parent's spec, with the horizontal padding as the minimum. Height is
     * always the padding plus areaHeight, and the parent's height spec is not read.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = suggestedMinimumWidth.coerceAtLeast(paddingLeft + paddingRight)
        val desiredHeight =
            suggestedMinimumHeight.coerceAtLeast(paddingTop + areaHeight + paddingBottom)
        val heightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY)
        setMeasuredDimension(
            resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
            heightSpec
        )
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        // A null forecast is drawn as EMPTY, so the scale, labels and legend still appear behind
        // the error text.
        val drawingPrecipitationData = graphData ?: PrecipitationForecast.EMPTY

        // データの最大降水量からスケールを決める
        val maxValue = drawingPrecipitationData.points.maxOfOrNull { it.precipitation } ?: 0.0
        val waterfallScale = RainGraphView.RainScale.roundUpMaxValue(maxValue)

        // 色の下敷きを描く
        val graphBodyHeight = height - paddingTop - paddingBottom
        val graphBodyWidth = width - paddingStart - paddingEnd
        // Bottom of the next legend band. It starts at the body's bottom edge and moves up to each
        // band's top in turn.
        var barOverBarTopY = graphBodyHeight.toFloat()
        colorScale.forEach { (maxPrecipitation, colorValue) ->
            barPaint.color = colorValue
            // Example with scale 10 on a 100 px body: band 1 covers y 90 to 100, band 2 covers 80
            // to 90, band 4 covers 60 to 80, and band 8 covers 20 to 60.
            var barTopY = (1 - (maxPrecipitation / waterfallScale)) * graphBodyHeight
            // Thresholds above the scale would land above the body. For scale 10, band 12 is
            // clamped here and covers 0 to 20, and every later band has zero height.
            if (barTopY < 0) {
                barTopY = 0f
            }
            canvas.drawRect(
                -colorScaleWidth, barTopY, 0f, barOverBarTopY, barPaint
            )
            barOverBarTopY = barTopY
        }

        // 境界線を描く
        val borderY = graphBodyHeight + borderPaint.strokeWidth / 2
        canvas.drawLine(
            0f, borderY, graphBodyWidth.toFloat(), borderY, borderPaint
        )

        // 降水量のスケールを描く
        //   waterfallScale が 10mm以下 : 値を 5mm刻みにする
        //   waterfallScale が 10mm超、50mm以下 : 値を 10mm刻みにする
        //   waterfallScale が 50mm超、100mm以下 : 値を 20mm刻みにする
        //   waterfallScale が 100mm超 : 値を 40mm刻みにする
        val deltaValue = when {
            waterfallScale <= 10 -> 5
            waterfallScale <= 50 -> 10
            waterfallScale <= 100 -> 20
            else -> 40
        }
        // Labels every multiple of the step except 0 and the scale itself. Scale 80 with step 20
        // runs three times, for 20, 40 and 60. Scale 10 runs once, for 5.
        repeat(waterfallScale / deltaValue - 1 /* 0 を除いているので */) {
            val caption = (it + 1) * deltaValue
            // True only on the last iteration, which is the highest mark; for scale 80 that is 60.
            if (it == waterfallScale / deltaValue - 2) {
                // 最上段の目盛りには単位も描く
                val captionText = caption.toString()

                val waterfallBodyHeight = (graphBodyHeight.toFloat() / waterfallScale)
                // Y of the mark, measured up from the body's bottom. For scale 80 on a 160 px
                // body, mark 60 lands at 160 - 60 * 2 = 40.
                val captionBaseline = graphBodyHeight - caption * waterfallBodyHeight

                // draw text
                scaleTextPaint.textSize = scaleTextSize
                scaleTextPaint.getTextBounds(captionText, 0, captionText.length, textBounds)
                // Subtracting the bounds' bottom puts the number's lowest pixel on the mark line,
                // so the number sits just above it.
                canvas.drawText(
                    captionText,
                    -scaleTextMargin,
                    captionBaseline - textBounds.bottom,
                    scaleTextPaint
                )

                scaleTextPaint.textSize = scaleUnitTextSize
                scaleTextPaint.getTextBounds(
                    precipitationUnit, 0, precipitationUnit.length, textBounds
                )
                // Subtracting the unit's bounds top puts its top pixel on the mark line. The
                // margin then moves it further down, so the unit sits below the number.
                val unitBaseline = captionBaseline - textBounds.top + scaleUnitTextMargin
                canvas.drawText(
                    precipitationUnit,
                    -scaleTextMargin,
                    unitBaseline,
                    scaleTextPaint
                )
            } else {
                // draw text
                val captionText = caption.toString()
                val waterfallBodyHeight = (graphBodyHeight.toFloat() / waterfallScale)
                val captionBaseline = graphBodyHeight - caption * waterfallBodyHeight
                scaleTextPaint.textSize = scaleTextSize
                scaleTextPaint.getTextBounds(captionText, 0, captionText.length, textBounds)
                // exactCenterY is negative for glyphs above the baseline, so subtracting it
                // centers the label vertically on the mark line.
                canvas.drawText(
                    captionText,
                    -scaleTextMargin,
                    captionBaseline - textBounds.exactCenterY(),
                    scaleTextPaint
                )
            }
        }

        // draw dash line
        if (graphData != null) {
            // Same marks as the labels, again skipping 0 and the top. lineHeight equals each
            // label's captionBaseline, so every line passes through its label.
            repeat(waterfallScale / deltaValue - 1) {
                val caption = (it + 1) * deltaValue
                val lineHeight =
                    graphBodyHeight.toFloat() / waterfallScale * (waterfallScale - caption)
                canvas.drawLine(0f, lineHeight, graphBodyWidth.toFloat(), lineHeight, dashPaint)
            }
        }

        // draw error
        if (graphData == null) {
            errorTextPaint.getTextBounds(errorText, 0, errorText.length, textBounds)
            // Centered in the padded body: x is half the body width, and y shifts half the body
            // height by the text's vertical center.
            canvas.drawText(
                errorText,
                (width - paddingStart - paddingEnd) / 2f,
                (height - paddingTop - paddingBottom) / 2f - textBounds.exactCenterY(),
                errorTextPaint
            )
        }
        // Undoes the padding translation saved at the start of onDraw.
        canvas.restore()
    }
}
