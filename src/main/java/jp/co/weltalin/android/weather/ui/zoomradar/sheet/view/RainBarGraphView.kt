/*
 * Draws a one-hour rain bar graph and handles taps on the part of it that holds a login prompt.
 * Callers set mode, pointRadar, loggedIn, progressPoint and largeGraphVisibleHeight, and each
 * setter asks for a redraw. onDraw draws nothing unless mode is RAIN and pointRadar is not
 * UNKNOWN. It needs contentWidth from onLayout, picks a vertical scale from the largest value, and
 * calls drawColorBands and then drawGrid. It then draws the bars, the login panel when not logged
 * in, and the progress pointer. onDraw also stores loginPanelLeft, which onTouchEvent reads to
 * decide whether a touch lands on the panel.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import event.SheetEventBus
import graph.GraphMode
import jp.co.weltalin.android.weather.type1.R
import kotlin.math.max
import kotlin.math.min
import listener.ListenerAdapter
import login.LoginLauncher
import radar.PointRadar
import sheet.ZoomRadarSheetHost

class RainBarGraphView
constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    // Declares no members; onTouchEvent casts the listener to ListenerAdapter to reach its host.
    interface LoginClickListener

    // Dash, gap and stroke are given in dp and multiplied by display density, so the pattern keeps
    // its physical size across screens.
    private val dashedLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(3f * resources.displayMetrics.density, 3f * resources.displayMetrics.density), 0f)
        strokeWidth = 1f * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.rain_graph_dash_line)
        isAntiAlias = true
    }

    private val axisPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.rain_graph_axis)
        isAntiAlias = true
    }

    // Has no fixed text size: drawGrid sets labelTextSize or unitTextSize before each drawText,
    // because one paint serves both the numbers and the unit text.
    private val labelPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.rain_graph_label)
        textAlign = Paint.Align.RIGHT
        isAntiAlias = true
    }

    private val barPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.rain_graph_bar)
        isAntiAlias = true
    }

    private val loginPanelPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.rain_graph_login_panel)
        isAntiAlias = true
    }

    private val pointerLinePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.rain_graph_pointer_line)
        isAntiAlias = true
    }

    private val pointerFillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.rain_graph_pointer)
        isAntiAlias = true
    }

    private val errorTextPaint: Paint = Paint().apply {
        textSize = resources.getDimension(R.dimen.yw_font_size_middle100)
        color = ContextCompat.getColor(context, R.color.primary_text)
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    private val loginTextPaint: Paint = Paint().apply {
        textSize = resources.getDimension(R.dimen.yw_font_size_middle200)
        color = ContextCompat.getColor(context, R.color.primary_text)
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        isAntiAlias = true
    }

    // Its color is overwritten for each band inside drawColorBands.
    private val barColorPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    // Pairs of an upper bound in mm/h and its color, in ascending order. drawColorBands stacks
    // them from the bottom and stops at the first bound that reaches the scale maximum, so the
    // order matters.
    private val colorStops = listOf(
        1f to ContextCompat.getColor(context, R.color.rain_1),
        2f to ContextCompat.getColor(context, R.color.rain_2),
        4f to ContextCompat.getColor(context, R.color.rain_4),
        8f to ContextCompat.getColor(context, R.color.rain_8),
        12f to ContextCompat.getColor(context, R.color.rain_12),
        16f to ContextCompat.getColor(context, R.color.rain_16),
        24f to ContextCompat.getColor(context, R.color.rain_24),
        32f to ContextCompat.getColor(context, R.color.rain_32),
        40f to ContextCompat.getColor(context, R.color.rain_40),
        48f to ContextCompat.getColor(context, R.color.rain_48),
        56f to ContextCompat.getColor(context, R.color.rain_56),
        64f to ContextCompat.getColor(context, R.color.rain_64),
        80f to ContextCompat.getColor(context, R.color.rain_80),
        300f to ContextCompat.getColor(context, R.color.rain_300),
    )

    // requireNotNull throws during construction if the drawable cannot be loaded; onDraw later
    // treats it as a VectorDrawable to read its intrinsic size.
    private val loginIcon: Drawable = requireNotNull(
        ContextCompat.getDrawable(context, R.drawable.zoomradar_ic_lock)
    )

    private val pointerPath = Path()
    private val pointerWidth = 12f * resources.displayMetrics.density
    private val pointerHeight = 8f * resources.displayMetrics.density
    // The pointer line's top sits pointerWidth below y 0, which is under the triangle drawn from y
    // 0 down to pointerHeight.
    private val pointerLineTop = pointerWidth
    private val pointerLineOffset = 10f * resources.displayMetrics.density
    private val strokeWidth = 1f * resources.displayMetrics.density
    private val labelOffset = 13f * resources.displayMetrics.density

    // X offset where the bars begin, read from the layout attribute. The space to its left holds
    // the y-axis labels and the color band.
    private var barsStart = 0f
    private val labelTextSize = 10 * resources.displayMetrics.density
    private val unitTextSize = 8 * resources.displayMetrics.density
    private val unitSpacing = 1 * resources.displayMetrics.density
    private val iconGap = 4 * resources.displayMetrics.density
    private val barInset = unitSpacing
    private val barColor: Int = ContextCompat.getColor(context, R.color.rain_graph_bar)
    private val emptyBarColor: Int = ContextCompat.getColor(context, R.color.rain_graph_bar_past)
    private val errorMessage: String = context.getString(R.string.rain_graph_error)
    private val loginMessage: String = context.getString(R.string.rain_graph_login_1)
    private val loginMessageSub: String = context.getString(R.string.rain_graph_login_2)
    // Written by onDraw and read by onTouchEvent, so hit testing uses the panel position from the
    // last draw; it is 0 until the first draw.
    private var loginPanelLeft = 0f
    private var loginPanelOffset = 2f * resources.displayMetrics.density
    private var loginPanelRadius = 4f * resources.displayMetrics.density
    // Scratch rectangle shared by every getTextBounds call in this class, so drawing allocates no
    // new Rect.
    private val textBounds = Rect()

    // Read only by onTouchEvent; while it is null, no touch is consumed.
    var loginClickListener: LoginClickListener? = null

    // ベースになる高さ
    private val baseVisibleHeight: Float

    // 上寄せにするときの最小値
    private val largeGraphMinHeight: Float

    // 実際の高さ
    var largeGraphVisibleHeight = 0f
        set(value) {
            // Unlike loggedIn, pointRadar and progressPoint, this setter redraws even when the
            // value is unchanged.
            field = value
            invalidate()
        }

    var loggedIn: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    // In the layout editor the graph starts in RAIN mode so a preview can render; at runtime it
    // stays blank until mode is set.
    var mode: GraphMode = if (isInEditMode) GraphMode.RAIN else GraphMode.UN_INIT
        set(value) {
            field = value
            invalidate()
        }

    // In edit mode null passes the UNKNOWN check in onDraw and yields a null list, so the preview
    // shows the empty-data layout. At runtime UNKNOWN suppresses drawing.
    var pointRadar: PointRadar? = if (isInEditMode) null else PointRadar.UNKNOWN
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private var contentWidth = 0f

    // Bar index the pointer marks; onDraw places it at barsStart + index × barsSpacing × 2.5, the
    // same formula used for bar centres.
    var progressPoint: Int = -1
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        // Both heights feed the bar stretching in onDraw, which compares largeGraphVisibleHeight
        // against them.
        largeGraphMinHeight = resources.getDimension(R.dimen.zoomradar_map_sheet_head_min_height)
        baseVisibleHeight = resources.getDimension(R.dimen.zoomradar_map_sheet_head_base_height)

        // The TypedArray must be recycled after use; barsStart defaults to 0 when the attribute is
        // absent.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.RainBarGraphView).apply {
            barsStart = getDimension(R.styleable.RainBarGraphView_bargraphview_bars_start_position, 0f)
        }
        attributes.recycle()
    }

    // Draws the top axis and one dashed line at each multiple of roundStep strictly between 0 and
    // maxValue, with right-aligned labels ending at labelX. Example: with maxValue 30 and
    // roundStep 10, i runs over 1 and 2, giving lines at 2/3 and 1/3 of the height from the top,
    // labelled "10" and "20 mm/h".
    private fun drawGrid(canvas: Canvas, maxValue: Int, roundStep: Int) {
        // 軸と破線
        canvas.drawLine(0f, 0f, contentWidth, 0f, axisPaint)
        val labelX = barsStart - labelOffset
        for (i in 1 until maxValue / roundStep) {
            val y = height.toFloat() - i * roundStep * (height.toFloat() / maxValue)
            canvas.drawLine(barsStart, y, contentWidth, y, dashedLinePaint)
            // The topmost line's number sits on the line, with the unit text one text height plus
            // unitSpacing below it. Other numbers are centred on their line: exactCenterY is
            // negative for text above the baseline, so subtracting it moves the baseline down.
            if (i == maxValue / roundStep - 1) {
                val text = (i * roundStep).toString()
                labelPaint.textSize = labelTextSize
                canvas.drawText(text, labelX, y, labelPaint)
                labelPaint.textSize = unitTextSize
                labelPaint.getTextBounds("mm/h", 0, 4, textBounds)
                canvas.drawText("mm/h", labelX, y + textBounds.height() + unitSpacing, labelPaint)
            } else {
                val text = (i * roundStep).toString()
                labelPaint.textSize = labelTextSize
                labelPaint.getTextBounds(text, 0, text.length, textBounds)
                canvas.drawText(text, labelX, y - textBounds.exactCenterY(), labelPaint)
            }
        }
    }

    // Stacks colorStops upward in a strip left of the bars. Each band runs from the top of the
    // previous one to the y of its own bound, clamped at 0. Example with maxValue 10: bands 1, 2,
    // 4 and 8 are drawn, then 12 clamps to the top and ends the loop.
    private fun drawColorBands(canvas: Canvas, maxValue: Int) {
        // Half of onDraw's bar width plus barInset; it sets how far the strip sits left of
        // barsStart, while the strip itself is iconGap wide.
        val barWidth = (contentWidth - barsStart) / BGC_TEMPORARY_WIDTH_SIZE / 2 + barInset
        val canvasHeight = height.toFloat()

        val xRight = (barsStart - iconGap - barWidth)
        val xLeft = (barsStart - barWidth)
        var yBottom = height.toFloat()

        for ((ub, color) in colorStops) {
            barColorPaint.color = color
            var yTop = (1f - ub / maxValue) * canvasHeight
            if (yTop < 0f) yTop = 0f
            canvas.drawRect(xRight, yTop, xLeft, yBottom, barColorPaint)
            yBottom = yTop
            if (ub >= maxValue) break
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Both early returns come before canvas.save, so no restore is needed on those paths.
        if (mode != GraphMode.RAIN) return

        // rain graph
        if (pointRadar == PointRadar.UNKNOWN) return

        // Null when pointRadar is null, which sends drawing into the empty-data branch.
        val dbzList = pointRadar?.rain60Min

        // Translating by the padding lets every later coordinate be measured from the content
        // origin; restore at the end undoes it.
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        if (dbzList.isNullOrEmpty()) {
            // Error Message
            val maxValue = 10
            val roundStep = 5

            drawColorBands(canvas, maxValue)
            drawGrid(canvas, maxValue, roundStep)
            errorTextPaint.getTextBounds(errorMessage, 0, errorMessage.length, textBounds)
            // Centred over the bar area. exactCenterY is negative, so doubling it raises the
            // baseline above the middle by roughly the text height.
            canvas.drawText(
                errorMessage,
                (barsStart + ((contentWidth - barsStart) / 2f)),
                height / 2f + textBounds.exactCenterY() * 2f,
                errorTextPaint
            )
        } else {
            // The list is non-empty here, so the 0.0 fallback is only a type default.
            val maxMmPerHour = dbzList.maxOfOrNull { it.value } ?: 0.0

            // Max Value
            val maxValue = when {
                maxMmPerHour < 10 -> 10
                maxMmPerHour < 20 -> 20
                maxMmPerHour < 30 -> 30
                maxMmPerHour < 40 -> 40
                maxMmPerHour < 50 -> 50
                maxMmPerHour < 60 -> 60
                maxMmPerHour < 80 -> 80
                maxMmPerHour < 100 -> 100
                maxMmPerHour < 120 -> 120
                maxMmPerHour < 160 -> 160
                else -> 200
            }
            val roundStep = when {
                maxValue <= 10 -> 5
                maxValue <= 50 -> 10
                maxValue <= 100 -> 20
                else -> 40
            }

            drawColorBands(canvas, maxValue)
            drawGrid(canvas, maxValue, roundStep)

            // Each bar spans 2 × barsSpacing = barWidth, and centres are 2.5 × barsSpacing apart.
            // Example: a 475 px bar area gives barWidth 10, so bars are 10 px wide and 12.5 px
            // apart.
            val barWidth = (contentWidth - barsStart) / BGC_TEMPORARY_WIDTH_SIZE
            val barsSpacing = barWidth / 2
            // 線幅はバーの半幅を超えないようにする
            pointerLinePaint.strokeWidth = min(strokeWidth, barWidth / 2)

            // When not logged in, only the first GRAPH_DRAWING_DIRAR_SIZE entries are drawn, and
            // the login panel covers the space after them.
            val displayData = if (loggedIn)
                dbzList
            else
                dbzList.take(GRAPH_DRAWING_DIRAR_SIZE)
            for ((i, entry) in displayData.withIndex()) {
                val x = barsStart + i * barsSpacing * 2.5f
                val barHeight = when {
                    entry.value == 0.0 -> 0f
                    else -> {
                        // 1px 未満で 0px 表示にならないように最低1pxを表示する
                        var bh = max(1f, height.toFloat() * entry.value.toFloat() / maxValue)

                        // When the visible height differs from the base, bars are stretched. Below
                        // the minimum, a bar fills the full height. Otherwise it is blended: with
                        // height 200, minimum 50 and visible 125, ratio is 0.5, and a 40 px bar
                        // becomes 40×0.5 + 50×0.5 + 75 = 120.
                        if (largeGraphVisibleHeight != baseVisibleHeight) {
                            // 最小より小さい
                            bh = if (largeGraphVisibleHeight < largeGraphMinHeight) {
                                height.toFloat()
                            } else {
                                val ratio = (largeGraphVisibleHeight - largeGraphMinHeight) / (height - largeGraphMinHeight)

                                bh * ratio + largeGraphMinHeight * (1f - ratio) + (height - largeGraphVisibleHeight)
                            }
                        }
                        bh
                    }
                }
                val r = barsSpacing / 4
                // The first 12 indexes use emptyBarColor and later indexes use barColor.
                if (i < 12) {
                    barPaint.color = emptyBarColor
                } else {
                    barPaint.color = barColor
                }
                // The bottom edge is r below the baseline, so the lower rounding lies past it.
                canvas.drawRoundRect(
                    x - barsSpacing,
                    height.toFloat() - barHeight,
                    x + barsSpacing,
                    height.toFloat() + r,
                    r,
                    r,
                    barPaint
                )
            }
            // Left edge of the bar slot at index GRAPH_DRAWING_DIRAR_SIZE. Example: with
            // barsSpacing 5 and barsStart 40, it is 25 × 12.5 + 40 − 5 = 347.5.
            loginPanelLeft = GRAPH_DRAWING_DIRAR_SIZE * barsSpacing * 2.5f + barsStart - barsSpacing
            if (!loggedIn) {
                canvas.drawRoundRect(
                    loginPanelLeft,
                    loginPanelOffset,
                    contentWidth,
                    height.toFloat(),
                    loginPanelRadius,
                    loginPanelRadius,
                    loginPanelPaint
                )
                // center
                val loginMessageWidth = contentWidth - loginPanelLeft
                // The message is measured once; its bounds also place the second line and the
                // icon.
                loginTextPaint.getTextBounds(loginMessage, 0, loginMessage.length, textBounds)
                canvas.drawText(
                    loginMessage,
                    loginPanelLeft + loginMessageWidth / 2f,
                    height / 2 - textBounds.exactCenterY() + textBounds.height(),
                    loginTextPaint
                )
                // The second line sits 1.5 text heights below the first, measured with the first
                // message's bounds.
                canvas.drawText(
                    loginMessageSub,
                    loginPanelLeft + loginMessageWidth / 2f,
                    height / 2 - textBounds.exactCenterY() + textBounds.height() + textBounds.height() * 1.5f,
                    loginTextPaint
                )
                // The icon is one sixth of the panel width, with its height scaled to keep the
                // drawable's intrinsic aspect ratio. Its bottom is one text height above the
                // middle, so it sits above the message.
                val iconWidth = loginMessageWidth / 6
                val vectorIcon = loginIcon as VectorDrawable
                val iconHeight = vectorIcon.intrinsicHeight * iconWidth / vectorIcon.intrinsicWidth
                loginIcon.setBounds(
                    (loginPanelLeft + loginMessageWidth / 2f - iconWidth / 2f).toInt(),
                    (height / 2f - iconHeight - textBounds.height()).toInt(),
                    (loginPanelLeft + loginMessageWidth / 2f + iconWidth / 2f).toInt(),
                    (height / 2f - textBounds.height()).toInt()
                )
                loginIcon.draw(canvas)
            }
            // Drawn whether or not the user is logged in. A vertical line runs from
            // pointerLineOffset above the bottom up to pointerLineTop, capped by a downward
            // triangle whose tip is at pointerHeight; the path is reset on each draw.
            progressPoint.apply {
                val x = barsStart + this.toFloat() * barsSpacing * 2.5f
                canvas.drawLine(x, height - pointerLineOffset, x, pointerLineTop, pointerLinePaint)
                pointerPath.apply {
                    reset()
                    moveTo(x - pointerWidth / 2f, 0f)
                    lineTo(x + pointerWidth / 2f, 0f)
                    lineTo(x, pointerHeight)
                    close()
                }
                canvas.drawPath(pointerPath, pointerFillPaint)
            }
        }
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only records the padded width; the view has no children to place.
        contentWidth = ((width - paddingLeft) - paddingRight).toFloat()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When logged in, touches are not consumed.
        if (loggedIn) return false

        // Login ボタン以外は無効
        loginClickListener?.let { clickListener ->
            if ((event.x - paddingLeft) in loginPanelLeft..width.toFloat()) {
                // Returning true for every in-panel event, including ACTION_DOWN, keeps the
                // gesture on this view so ACTION_UP arrives.
                if (event.action == MotionEvent.ACTION_UP && !loggedIn) {
                    // Matches the drawing rule: the panel exists only when rain data is present.
                    if (pointRadar != null && pointRadar != PointRadar.UNKNOWN && !pointRadar?.rain60Min.isNullOrEmpty()) {
                        // クリックを記録してからログイン画面へ遷移する
                        val host = (clickListener as ListenerAdapter).host as ZoomRadarSheetHost
                        host.eventBus.logger.logClick(SheetEventBus.LOGIN_CLICK)
                        LoginLauncher.launch(host.owner)
                    }
                }
                return true
            }
        }
        return false
    }
}

/**
 * GRAPH_DRAWING_DIRAR_SIZE is the count of bars shown before the login panel;
 * BGC_TEMPORARY_WIDTH_SIZE divides the bar area into bar widths.
 */
private const val GRAPH_DRAWING_DIRAR_SIZE = 25
private const val BGC_TEMPORARY_WIDTH_SIZE = 47.5f
