/*
 * Draws a compact strip from the same rain data, using RainBarGraphView's bar spacing formula and
 * constants. For entries from index 12 onward, each nonzero value gets a bar of fixed height
 * bottomInset. When not logged in, a panel covers the space from the GRAPH_DRAWING_DIRAR_SIZE slot
 * to the right edge. Bars are drawn only while largeGraphVisibleHeight is below bottomInset, and
 * the panel only while it is below height plus loginPanelOffset. contentWidth comes from onLayout.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import graph.GraphMode
import jp.co.weltalin.android.weather.type1.R
import radar.PointRadar

class RainBarMiniGraphView
constructor(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet, 0) {
    private var barsStart = 0f
    private var cornerRadius = 4f * resources.displayMetrics.density
    private var loginPanelOffset = 2f * resources.displayMetrics.density
    // Serves as both the bar height and the visibility threshold for the bars.
    private val bottomInset: Float = resources.getDimension(R.dimen.zoomradar_map_sheet_head_min_height)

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

    private var contentWidth = 0f

    var mode: GraphMode = if (isInEditMode) GraphMode.RAIN else GraphMode.UN_INIT
        set(value) {
            field = value
            invalidate()
        }

    // Starts as UNKNOWN even in edit mode, so the preview draws nothing.
    var pointRadar: PointRadar? = PointRadar.UNKNOWN
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    var largeGraphVisibleHeight = 0f
        set(value) {
            field = value
            invalidate()
        }

    var loggedIn: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            invalidate()
        }

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RainBarMiniGraphView).apply {
            barsStart = getDimension(R.styleable.RainBarMiniGraphView_bargraphview_bars_start_position, 0f)
        }
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        if (mode != GraphMode.RAIN) return
        if (pointRadar == PointRadar.UNKNOWN) return
        val rain60min = pointRadar?.rain60Min
        // Unlike the large graph, empty data draws nothing at all, not even the panel.
        if (rain60min.isNullOrEmpty()) return

        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        // Same geometry as the large graph: bars are barWidth wide with centres 2.5 × barsSpacing
        // apart.
        val barWidth = (contentWidth - barsStart) / BGC_TEMPORARY_WIDTH_SIZE
        val barsSpacing = barWidth / 2

        if (largeGraphVisibleHeight < bottomInset) {
            // Not logged in, take(25) then drop(12) leaves original indexes 12 to 24; logged in,
            // every entry from index 12 on is drawn at its original x.
            val displayData = if (loggedIn)
                rain60min
            else
                rain60min.take(GRAPH_DRAWING_DIRAR_SIZE)

            // 先頭の区間は飛ばし、元の位置に合わせて描画する
            displayData
                .drop(GRAPH_LAYOUT_DIRAR_SIZE)
                .mapIndexed { index, doubles -> GRAPH_LAYOUT_DIRAR_SIZE + index to doubles }
                .forEach { (i, entry) ->
                    val x = barsStart + i * barsSpacing * 2.5f
                    // A bar's height does not depend on its value; only zero versus nonzero
                    // matters.
                    if (entry.value != 0.0) {
                        val r = barsSpacing / 4
                        canvas.drawRoundRect(
                            x - barsSpacing,
                            height.toFloat() - bottomInset,
                            x + barsSpacing,
                            height.toFloat() + r,
                            r,
                            r,
                            barPaint
                        )
                    }
                }
        }

        if (!loggedIn) {
            // The left edge uses the same formula as loginPanelLeft in RainBarGraphView, so the
            // two panels start at the same x.
            if (largeGraphVisibleHeight < loginPanelOffset + height) {
                canvas.drawRoundRect(
                    GRAPH_DRAWING_DIRAR_SIZE * barsSpacing * 2.5f + barsStart - barsSpacing,
                    0f,
                    contentWidth,
                    height.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    loginPanelPaint
                )
            }
        }

        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Only records the padded width used by onDraw.
        contentWidth = (width - paddingLeft - paddingRight).toFloat()
    }
}

/**
 * Same values as the constants in RainBarGraphView; changing one without the other misaligns the
 * two graphs.
 */
private const val GRAPH_DRAWING_DIRAR_SIZE = 25
private const val GRAPH_LAYOUT_DIRAR_SIZE = 12
private const val BGC_TEMPORARY_WIDTH_SIZE = 47.5f
