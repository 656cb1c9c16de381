/*
 * Draws a horizontal time scale, a row of dots along the top edge with labels beneath, whose
 * layout depends on the current GraphMode. UN_INIT draws nothing. Setting mode or loggedIn redraws
 * the view, but only when the value changes. In RAIN and HOUR modes, when not logged in, the dots
 * after the 24th division take a locked color and the labels after "1" take an accent color.
 * onMeasure asks for a fixed scale width and a height that fits one label row, plus padding.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import radar.GraphMode
import kotlin.math.ceil
import kotlin.math.max

class TimeScaleView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Changing this redraws the locked and accent coloring; assigning the same value does nothing.
     */
    var loggedIn: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    private val dotColor: Int
    private val lockedDotColor: Int
    private val textColor: Int
    private val accentTextColor: Int

    private val smallRadius: Float
    private val largeRadius: Float

    private val textBaseline: Float
    private val labelHeight: Int
    private val scaleWidth: Int

    private val dotPaint: Paint
    private val textPaint: Paint

    /**
     * Edit mode previews RAIN so the layout editor shows a scale; at runtime nothing is drawn
     * until a mode is set.
     */
    var mode: GraphMode = if (isInEditMode) GraphMode.RAIN else GraphMode.UN_INIT
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    /** 一時利用するオブジェクト */
    private val textBounds: Rect

    init {

        val resources: Resources = context.resources
        val dm: DisplayMetrics = resources.displayMetrics
        val density: Float = dm.density

        //region Color
        dotColor = ContextCompat.getColor(context, 2131100441)
        lockedDotColor = ContextCompat.getColor(context, 2131100442)
        textColor = ContextCompat.getColor(context, 2131100443)
        accentTextColor = ContextCompat.getColor(context, 2131100444)
        //endregion

        smallRadius = density * 0.5f
        largeRadius = density * 1.5f

        // All labels share this baseline, 20.5 dp below the dot row at y = 0, measured from the
        // padded top.
        textBaseline = density * 20.5f
        // The label row height is the baseline plus the label text's descent, rounded up to whole
        // pixels, so glyph parts below the baseline fit.
        labelHeight = ceil(textBaseline + Paint().apply { textSize = density * 12.5f }.descent()).toInt()
        // This is the preferred content width of 125 dp, used only by onMeasure; the drawn scale
        // stretches to whatever width the view actually gets.
        scaleWidth = (density * 125.00f).toInt()

        dotPaint = Paint().apply {
            isAntiAlias = true
            color = dotColor
            style = Paint.Style.FILL
        }

        textPaint = Paint().apply {
            isAntiAlias = true
            color = textColor
            style = Paint.Style.FILL
            textSize = density * 12.5f
        }

        textBounds = Rect()
    }

    /**
     * 文字列を指定されたX座標を中心にして描画します。
     * @param canvas カンバス
     * @param text 表示テキスト
     * @param x テキストの中心位置
     * @param y テキストのベースライン位置
     * @param paint テキストペイント
     */
    private fun drawCenteredText(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        // Centering uses the measured glyph bounds rather than the advance width, and it
        // overwrites the shared textBounds on each call.
        paint.getTextBounds(text, 0, text.length, textBounds)
        canvas.drawText(text, x - textBounds.centerX(), y, paint)
    }

    override fun onDraw(canvas: Canvas) {
        val sLeft = paddingLeft.toFloat()
        val sRight = paddingRight.toFloat()
        val sTop = paddingTop.toFloat()

        // Save and restore confine the padding translation to this draw.
        canvas.save()

        canvas.translate(sLeft, sTop)
        // This is the content width between paddings; every dot's x position is a fraction of it.
        val width = width - sLeft - sRight

        when (mode) {
            GraphMode.UN_INIT -> {
                // nop
            }
            GraphMode.RAIN -> {
                // These indices get large dots. With 38 divisions, 380 px of content gives a unit
                // of 10, so the label "3" is centered under x = 260.
                val majorSet = intArrayOf(0, 12, 24, 26, 29, 32, 35, 38).toSet()
                val divCount = 38f
                val unit = width / divCount
                dotPaint.color = dotColor
                for (pos in 0..38) {
                    val x = pos * unit
                    canvas.drawCircle(x, 0f, if (majorSet.contains(pos)) largeRadius else smallRadius, dotPaint)

                    // The switch comes after dot 24 is drawn, so dots 0 to 24 keep dotColor and
                    // dots 25 to 38 use lockedDotColor while logged out; each branch resets the
                    // color first.
                    if (pos == 24) {
                        if (!loggedIn) dotPaint.color = lockedDotColor
                    }
                }

                textPaint.color = textColor
                // Measuring "1" centers the first character of the leftmost label, not the whole
                // label, on x = 0.
                textPaint.getTextBounds("1", 0, 1, textBounds)
                canvas.drawText("1時間前", -textBounds.centerX().toFloat(), textBaseline, textPaint)
                drawCenteredText(canvas, "現在", unit * 12, textBaseline, textPaint)
                drawCenteredText(canvas, "1", unit * 24, textBaseline, textPaint)
                // From "3" on, labels take the accent color while logged out; textColor is
                // restored before each mode's labels.
                if (!loggedIn) textPaint.color = accentTextColor
                drawCenteredText(canvas, "3", unit * 26, textBaseline, textPaint)
                drawCenteredText(canvas, "6", unit * 29, textBaseline, textPaint)
                drawCenteredText(canvas, "9", unit * 32, textBaseline, textPaint)
                drawCenteredText(canvas, "12", unit * 35, textBaseline, textPaint)
                drawCenteredText(canvas, "15", unit * 38, textBaseline, textPaint)
            }
            GraphMode.TEMPERATURE -> {
                val majorSet = intArrayOf(0, 6, 12).toSet()
                val divCount = 12f
                val unit = width / divCount
                dotPaint.color = dotColor
                for (pos in 0..12) {
                    val x = pos * unit
                    canvas.drawCircle(x, 0f, if (majorSet.contains(pos)) largeRadius else smallRadius, dotPaint)
                }

                textPaint.color = textColor
                textPaint.getTextBounds("1", 0, 1, textBounds)
                canvas.drawText("1時間前", -textBounds.centerX().toFloat(), textBaseline, textPaint)
                drawCenteredText(canvas, "現在", unit * 6, textBaseline, textPaint)
                // The last label is right-aligned so it ends at the final dot at x = unit * 12;
                // the length 4 covers the whole string.
                textPaint.getTextBounds("1時間後", 0, 4, textBounds)
                canvas.drawText("1時間後", unit * 12 - textBounds.width(), textBaseline, textPaint)
            }
            GraphMode.HOUR -> {
                // There are 29 divisions here, with large dots at 0, 12 and every step from 24 to
                // 29, matching each labelled position.
                val majorSet = intArrayOf(0, 12, 24, 25, 26, 27, 28, 29).toSet()
                val divCount = 29f
                val unit = width / divCount
                dotPaint.color = dotColor
                for (pos in 0..29) {
                    val x = pos * unit
                    canvas.drawCircle(x, 0f, if (majorSet.contains(pos)) largeRadius else smallRadius, dotPaint)

                    // This is the same split as in RAIN: the dots after 24 use the locked color
                    // while logged out.
                    if (pos == 24) {
                        if (!loggedIn) dotPaint.color = lockedDotColor
                    }
                }

                textPaint.color = textColor
                textPaint.getTextBounds("1", 0, 1, textBounds)
                canvas.drawText("1時間前", -textBounds.centerX().toFloat(), textBaseline, textPaint)
                drawCenteredText(canvas, "現在", unit * 12, textBaseline, textPaint)
                drawCenteredText(canvas, "1", unit * 24, textBaseline, textPaint)
                if (!loggedIn) textPaint.color = accentTextColor
                drawCenteredText(canvas, "2", unit * 25, textBaseline, textPaint)
                drawCenteredText(canvas, "3", unit * 26, textBaseline, textPaint)
                drawCenteredText(canvas, "4", unit * 27, textBaseline, textPaint)
                drawCenteredText(canvas, "5", unit * 28, textBaseline, textPaint)
                drawCenteredText(canvas, "6", unit * 29, textBaseline, textPaint)
            }
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The request is 125 dp plus padding wide and one label row plus padding high, never below
        // the suggested minimum; resolveSizeAndState then fits each to the parent's constraints.
        val width = max(paddingLeft + scaleWidth + paddingRight, suggestedMinimumWidth)
        val height = max(paddingTop + labelHeight + paddingBottom, suggestedMinimumHeight)
        setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0))
    }
}
