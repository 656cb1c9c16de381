/*
 * Draws one precipitation bar per forecast point, spaced timeTickInterval apart. When showLogin is
 * set, it also draws a rounded sign-in box after the first 25 points and reports taps on it to a
 * registered listener. actionSheetMotionOffset drives the look. At exactly 0 the bars form a thin
 * fixed-height strip in which neighbouring rainy points merge. Any other value gives bars whose
 * height moves toward precipitation over the RainScale maximum and whose width narrows from the
 * tick interval to barWidth. Points before nowIndex use the disabled color, only bars touching the
 * visible range at scrollX are drawn, and every property setter invalidates the view.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.rain

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.layout.j_2
import drawables.DrawableResources
import interpolation.lerp
import jp.co.weltalin.android.weather.type1.R
import kotlin.math.ceil
import kotlin.math.floor
import model.PrecipitationForecast

class RainGraphView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    // region Properties

    private var onLoginClickListener: (() -> Unit)? = null

    /**
     * Horizontal spacing between points. After onDraw's translation, point i is centered at i
     * times this value.
     */
    private val timeTickInterval: Float =
        resources.getDimension(R.dimen.radar_time_tick_interval)
    private val barWidth: Float =
        resources.getDimension(R.dimen.radar_rain_graph_bar_width)
    private val barCorner: Float =
        resources.getDimension(R.dimen.radar_rain_graph_bar_corner)
    private val barCornerMiddle: Float =
        resources.getDimension(R.dimen.radar_rain_graph_bar_corner_middle)
    private val barHeightMiddle: Float =
        resources.getDimension(R.dimen.radar_rain_graph_bar_height_middle)
    /**
     * Height reached by a point at exactly the scale maximum in the expanded mode. Bar heights
     * scale against this value, not against the measured height.
     */
    private val areaHeight =
        resources.getDimension(R.dimen.radar_rain_graph_area_height)
    private val loginAreaWidth =
        resources.getDimension(R.dimen.radar_rain_graph_login_area_width)
    private val loginIconMargin =
        resources.getDimension(R.dimen.radar_rain_graph_login_icon_margin)
    private val loginTextMargin =
        resources.getDimension(R.dimen.radar_rain_graph_login_text_margin)
    private val loginTextVerticalMargin =
        resources.getDimension(R.dimen.radar_rain_graph_login_text_vertical_margin)

    /**
     * activePaint switches between this color and disabledColor for each bar, so the paint keeps
     * whichever color was set last.
     */
    private val activeColor = j_2.A(context, R.attr.colorWeatherRainSub)
    private val disabledColor = j_2.A(context, R.attr.colorBackgroundDisabled)
    private val activePaint = Paint().apply {
        style = Paint.Style.FILL
        color = activeColor
        isAntiAlias = true
    }
    /**
     * Fill for the login box background.
     */
    private val disabledPaint = Paint().apply {
        style = Paint.Style.FILL
        color = j_2.A(context, R.attr.colorBackgroundDisabled)
        isAntiAlias = true
    }
    private val loginTextPaint = Paint().apply {
        textSize = resources.getDimension(R.dimen.text_12dp)
        color = j_2.A(context, R.attr.colorTextPrimary)
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        isAntiAlias = true
    }
    private val loginAreaPadding =
        resources.getDimension(R.dimen.radar_rain_graph_login_area_padding)
    private val loginAreaCorner =
        resources.getDimension(R.dimen.radar_rain_graph_login_area_corner)
    /**
     * Construction throws if the lock drawable cannot be loaded.
     */
    private val lockIcon =
        requireNotNull(DrawableResources.getDrawableByResId(context, R.drawable.ic_lock))
    private val loginText1 = context.getString(R.string.rain_graph_login_1)
    private val loginText2 = context.getString(R.string.rain_graph_login_2)

    private val textBounds = Rect()

    var graphData: PrecipitationForecast? = PrecipitationForecast.EMPTY
        set(value) {
            field = value
            invalidate()
        }

    /**
     * When true, only the first 25 points are drawn and the login box takes the space from the
     * 25th tick on. It also turns on touch handling.
     */
    var showLogin: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 0 selects the collapsed strip. Bar width changes only up to 0.5, and the login icon and text
     * fade in between 0.5 and 1.
     */
    var actionSheetMotionOffset: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // endregion

    init {
        val ta = context.obtainStyledAttributes(
            /* set = */ attrs,
            /* attrs = */ R.styleable.RainGraphView,
        )

        fun setTickType(value: Int) {
        }

        setTickType(ta.getInt(R.styleable.RainGraphView_tickSize, 0))
        // Returns the TypedArray for reuse; it must not be read after this call.
        ta.recycle()
    }

    /**
     * The requested size is 0, so the view gets a non-zero size only from an EXACTLY spec; AT_MOST
     * and UNSPECIFIED both resolve to 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSizeAndState(0, widthMeasureSpec, 0),
            resolveSizeAndState(0, heightMeasureSpec, 0)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The non-empty check keeps the index ranges below non-empty, which coerceIn needs because
        // it throws on an empty range. A null or empty forecast still lets the login box draw.
        graphData?.takeIf { it.points.isNotEmpty() }?.let { forecast ->
            val dataPoints = forecast.points
            canvas.save()
            if (actionSheetMotionOffset == 0f) {
                val leftOriginalGapHalf = timeTickInterval / 2
                // Shifting by half a tick centers point i at x = i * timeTickInterval, with its
                // bar spanning half a tick on each side.
                canvas.translate(paddingLeft + leftOriginalGapHalf, paddingTop.toFloat())

                // 左右の端のフチが入っているやつだけ描画する
                val scrollLeft = scrollX - (paddingLeft + leftOriginalGapHalf)
                // The visible span, expressed in the translated coordinates.
                val scrollRight = (scrollX + width) - (paddingLeft + leftOriginalGapHalf)

                val drawingDataPoints = if (showLogin) {
                    // With the login box showing, the bars stop after 25 points, so they end where
                    // the box begins.
                    dataPoints.take(25)
                } else {
                    dataPoints
                }

                // Example with tick 20, no left padding, scrollX 100 and width 200: the span is 90
                // to 290, so indexes 4 to 15 are drawn. The first and last of these are bars whose
                // edge just touches the span.
                val drawStartIndex =
                    ceil((scrollLeft - leftOriginalGapHalf) / timeTickInterval).toInt()
                        .coerceIn(drawingDataPoints.indices)
                val drawEndIndex =
                    floor((scrollRight + leftOriginalGapHalf) / timeTickInterval).toInt()
                        .coerceIn(drawingDataPoints.indices)

                for (index in drawStartIndex..drawEndIndex) {
                    val dataPoint = drawingDataPoints[index]
                    // Dry points draw nothing and leave a gap in the strip.
                    if (dataPoint.precipitation != 0.0) {
                        // 計算でバーの場所を出す
                        val barOrigin = index * timeTickInterval

                        // draw foreground
                        val barLeft = barOrigin - leftOriginalGapHalf
                        val barRight = barOrigin + leftOriginalGapHalf
                        activePaint.color =
                            if (index < forecast.nowIndex) disabledColor else activeColor
                        // Strip segment with all four corners rounded. The two rects below square
                        // off any side that touches a rainy neighbour, so a run of rainy points
                        // reads as one band.
                        canvas.drawRoundRect(
                            barLeft,
                            0f,
                            barRight,
                            barHeightMiddle,
                            barCornerMiddle,
                            barCornerMiddle,
                            activePaint,
                        )
                        // Reads the full list; for index - 1 this gives the same point as the
                        // trimmed list.
                        val preBarData =
                            dataPoints.getOrNull(index - 1)
                        if (preBarData != null && preBarData.precipitation != 0.0) {
                            canvas.drawRect(
                                barLeft,
                                0f,
                                barLeft + barCornerMiddle,
                                barHeightMiddle,
                                activePaint,
                            )
                        }
                        val nextBarData =
                            drawingDataPoints.getOrNull(index + 1)
                        if (nextBarData != null && nextBarData.precipitation != 0.0) {
                            canvas.drawRect(
                                barRight - barCornerMiddle,
                                0f,
                                barRight,
                                barHeightMiddle,
                                activePaint,
                            )
                        }
                    }
                }
            } else {
                // The clip is set before the translation, in scrolled view coordinates, and stops
                // at the bottom padding. This hides the lower rounded corners of bars that extend
                // barCorner below the body.
                canvas.clipRect(
                    scrollX,
                    paddingTop,
                    scrollX + width,
                    height - paddingBottom,
                )
                val leftOriginalGapHalf = timeTickInterval / 2
                canvas.translate(
                    paddingLeft + leftOriginalGapHalf,
                    paddingTop.toFloat(),
                )
                // 左右の端のフチが入っているやつだけ描画する
                val scrollLeft = scrollX - (paddingLeft + leftOriginalGapHalf)
                val scrollRight = (scrollX + width) - (paddingLeft + leftOriginalGapHalf)
                val drawingDataPoints = if (showLogin) {
                    dataPoints.take(25)
                } else {
                    dataPoints
                }

                val drawHeight = height - paddingBottom - paddingTop.toFloat()
                // 最大降水量でスケールを決める
                val maxValue = drawingDataPoints.maxOfOrNull { it.precipitation } ?: 0.0
                // The scale comes from the trimmed list, so with the login box only the first 25
                // points count.
                val waterfallScale = RainScale.roundUpMaxValue(maxValue)

                // Width reaches barWidth at offset 0.5 and stays there. At offset 0.25 it is
                // halfway between the tick interval and barWidth.
                val barWidthLerp = lerp(
                    timeTickInterval,
                    barWidth,
                    (2f * actionSheetMotionOffset).coerceIn(0f, 1f),
                )
                val leftOriginalGap = barWidthLerp / 2

                // Same visible-range test as the collapsed branch, but using the current bar
                // half-width.
                val drawStartIndex = ceil((scrollLeft - leftOriginalGap) / timeTickInterval)
                    .toInt()
                    .coerceIn(drawingDataPoints.indices)
                val drawEndIndex = floor((scrollRight + leftOriginalGap) / timeTickInterval)
                    .toInt()
                    .coerceIn(drawingDataPoints.indices)

                for (index in drawStartIndex..drawEndIndex) {
                    val dataPoint = drawingDataPoints[index]
                    if (dataPoint.precipitation != 0.0) {
                        // If the body is no taller than the strip, bars fill it. Otherwise they
                        // grow from the strip height toward areaHeight * precipitation / scale,
                        // clamped to 1 .. drawHeight. Example: areaHeight 100, 5 mm on scale 10,
                        // strip height 8 and offset 0.5 give 8 + (50 - 8) * 0.5 = 29.
                        val barHeight =
                            if (drawHeight <= barHeightMiddle) {
                                drawHeight
                            } else {
                                val barData = (dataPoint.precipitation).toFloat()
                                (lerp(
                                    /* start = */ barHeightMiddle,
                                    /* stop = */ (areaHeight * barData) / waterfallScale,
                                    /* fraction = */ actionSheetMotionOffset,
                                )).coerceIn(1f, drawHeight)
                            }
                        // 計算でバーの場所を出す
                        val barOrigin = index * timeTickInterval

                        // draw foreground
                        activePaint.color =
                            if (index < forecast.nowIndex) disabledColor else activeColor
                        val barTop = drawHeight - barHeight
                        // Extending the bottom by the corner radius pushes the lower rounded
                        // corners into the clipped area, so only the top corners show rounded.
                        val barBottom = drawHeight + barCorner
                        canvas.drawRoundRect(
                            barOrigin - leftOriginalGap,
                            barTop,
                            barOrigin + leftOriginalGap,
                            barBottom,
                            barCorner,
                            barCorner,
                            activePaint,
                        )
                    }
                }
            }
            canvas.restore()
        }
        // draw login user's invitation
        if (showLogin) {
            canvas.save()
            // The box starts 25 ticks in, right after the last bar drawn while showLogin is set.
            val x = paddingLeft + (timeTickInterval * 25)
            // The vertical inset grows with the offset: at 0 the box spans the full height, and at
            // 1 it sits inside the vertical padding.
            val y = paddingTop * actionSheetMotionOffset
            canvas.translate(x, y)
            val loginAreaHeight =
                height - (paddingTop + paddingBottom) * actionSheetMotionOffset
            // The loginAreaPadding inset also scales with the offset, so the box thins vertically
            // as the sheet opens.
            canvas.drawRoundRect(
                0f,
                loginAreaPadding * actionSheetMotionOffset,
                loginAreaWidth,
                loginAreaHeight - loginAreaPadding * actionSheetMotionOffset,
                loginAreaCorner,
                loginAreaCorner,
                disabledPaint,
            )
            // Icon and text appear only in the second half of the motion. Alpha runs from 0 at 0.5
            // to 255 at 1, for example 127 at 0.75.
            if (actionSheetMotionOffset >= 0.5f) {
                val alphaStep = (255f * 2 * (actionSheetMotionOffset - 0.5f)).toInt()
                val integerAlpha = alphaStep.coerceIn(0..255)
                // Vertical center of the box area; the icon centers on it, and it also separates
                // the two text lines.
                val baselineY = loginAreaHeight / 2

                lockIcon.apply {
                    val w = intrinsicWidth
                    val h = intrinsicHeight
                    alpha = integerAlpha
                    // Places the icon at its intrinsic size, centered on baselineY and
                    // loginIconMargin in from the box's left edge.
                    setBounds(
                        /* left = */ loginIconMargin.toInt(),
                        /* top = */ (baselineY - h / 2).toInt(),
                        /* right = */ (loginIconMargin + w).toInt(),
                        /* bottom = */ (baselineY + h / 2).toInt(),
                    )
                    lockIcon.draw(canvas)
                }

                loginTextPaint.alpha = integerAlpha
                loginTextPaint.getTextBounds(loginText1, 0, loginText1.length, textBounds)
                // The first line's lowest pixel sits loginTextVerticalMargin above the center
                // line.
                canvas.drawText(
                    loginText1,
                    loginTextMargin,
                    baselineY - textBounds.bottom - loginTextVerticalMargin,
                    loginTextPaint,
                )
                // The second line's top sits the same margin below the center line, positioned
                // with the bounds measured for the first line.
                canvas.drawText(
                    loginText2,
                    loginTextMargin,
                    baselineY - textBounds.top + loginTextVerticalMargin,
                    loginTextPaint,
                )
            }
            canvas.restore()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without the login box, returning false lets touches go to the parent.
        if (!showLogin) return false

        // Touch coordinates are relative to the view, not to the scrolled content, so scrollX is
        // subtracted to find where the box is now.
        val loginAreaStart: Float =
            paddingLeft + (timeTickInterval * 25) - scrollX
        val loginAreaEnd = loginAreaStart + loginAreaWidth
        val loginAreaTop = paddingTop * actionSheetMotionOffset
        // These vertical bounds match the box's extent before the loginAreaPadding inset.
        val loginAreaBottom = height - paddingBottom * actionSheetMotionOffset
        // Claiming the down event inside the box keeps the gesture here, so its ACTION_UP arrives.
        // The listener fires only for an up inside the box.
        return (event.x in loginAreaStart..loginAreaEnd
                && event.y in loginAreaTop..loginAreaBottom).also {
            if (it && event.action == MotionEvent.ACTION_UP) {
                onLoginClickListener?.invoke()
            }
        }
    }

    fun setOnLoginClickListener(listener: () -> Unit) {
        onLoginClickListener = listener
    }

    object RainScale {
        /**
         * Rounds up to the step above maxValue, so a value on a boundary moves to the next step: 0
         * gives 10, 10 gives 20, 12.3 gives 20 and 80 gives 100. Anything from 160 up gives 200,
         * including values above 200.
         */
        fun roundUpMaxValue(maxValue: Double): Int {
            return when {
                // < 10
                maxValue < 10 -> 10
                // 10 <= MAX < 20
                maxValue < 20 -> 20
                // 20 <= MAX < 30
                maxValue < 30 -> 30
                // 30 <= MAX < 40
                maxValue < 40 -> 40
                // 40 <= MAX < 50
                maxValue < 50 -> 50
                // 50 <= MAX < 60
                maxValue < 60 -> 60
                // 60 <= MAX < 80
                maxValue < 80 -> 80
                // 80 <= MAX < 100
                maxValue < 100 -> 100
                // 100 <= MAX < 120
                maxValue < 120 -> 120
                // 120 <= MAX < 160
                maxValue < 160 -> 160
                // 160 <= MAX
                else -> 200
            }
        }
    }
}
