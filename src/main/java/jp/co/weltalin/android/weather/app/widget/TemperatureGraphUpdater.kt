/*
 * Fetches a forecast for one area and renders it into a home-screen widget: a header with the area
 * name, today's date, four following day cells and a bitmap chart of hourly temperatures.
 * fetchAndUpdate asks ForecastRepository for the area code and calls render in both the success
 * and failure branches, passing Forecast.EMPTY on failure so the widget shows placeholders. render
 * picks a colour set from the widget's design, fills a RemoteViews built from one layout, draws
 * the chart using geometry and paints from HourlyForecastChart, attaches a click PendingIntent and
 * hands the views to AppWidgetManager. The drawing changes the chart's shared paints (fill colour,
 * header shader, label colour) step by step, so each draw call relies on the value set just before
 * it.
 */
package jp.co.weltalin.android.weather.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Shader
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R

import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import datetime.DateUtils
import unnamed.Area
import unnamed.HourlyForecastChart
import unnamed.IconResourceTable
import logging.ErrorLogger
import remoteviews.updateImage
import remoteviews.updateText
import remoteviews.updateView

import kotlin.math.max

/**
 * 気温グラフウィジェットの表示を更新する処理
 */
class TemperatureGraphUpdater (
    context: Context,
    widgetManager: AppWidgetManager,
    widgetId: Int,
    private val forecastRepository: ForecastRepository,
) : BaseWidgetUpdater(context, widgetManager, widgetId) {

    /**
     * Entry point from the base updater; it passes the Area's name for the header and its code for
     * the forecast request.
     */
    override suspend fun update(param: WidgetParam, area: Area) = fetchAndUpdate(param, area.name, area.jisCode)

    /**
     * Design-specific look: the colour fields hold ARGB values already resolved through
     * resolveColor, while the *Res fields hold drawable resource ids applied with
     * setBackgroundResource or setImageResource.
     */
    private class DesignConfig(
        val backgroundColor: Int,
        val topFrameRes: Int,
        val bottomFrameRes: Int,
        val weekBaseColor: Int,
        val graphBorderColor: Int,
        val leftDateFrameRes: Int,
        val dateBkEvenColor: Int,
        val dateBkUnevenColor: Int,
        val rightDateFrameRes: Int,
        val currentIconRes: Int,
    )

    /**
     * View ids for one of the four day cells after today; render builds one per cell in display
     * order, and the cell's list position selects which forecast day fills it.
     */
    private class DailyViewIds(
        val dateId: Int,
        val weekId: Int,
        val weekLeftId: Int,
        val weekRightId: Int,
        val weatherIconId: Int,
        val separateId: Int,
        val maxTempId: Int,
        val minTempId: Int,
        val precipId: Int,
        val precipUnitId: Int,
    )

    /** リソースから色を取得する */
    fun resolveColor(color: Int) = ContextCompat.getColor(context, color)

    /** 週間予報をサーバーから取得して UI へ反映させる */
    suspend fun fetchAndUpdate(param: WidgetParam, areaName: String, jisCode: String) {
        // On failure the widget is rendered from Forecast.EMPTY before the error is logged, so a
        // failed request still replaces the widget content with placeholders.
        forecastRepository.forecast(jisCode)
            .onSuccess { forecast ->
                render(param, areaName, forecast)
            }.onFailure { e ->
                render(param, areaName, Forecast.EMPTY)
                ErrorLogger.log(e)
            }
    }

    /** UI へテンプレートと予報データを反映させる */
    fun render(param: WidgetParam, areaName: String, forecast: Forecast) {
        // Only the WHITE design uses the _01 resources; every other design value falls back to the
        // _00 set.
        val design = when (param.design) {
            WidgetParam.Design.WHITE -> {
                DesignConfig(
                    backgroundColor = resolveColor(R.color.widget_background_01),
                    topFrameRes = R.drawable.bg_widget_graph_top_frame_01,
                    bottomFrameRes = R.drawable.bg_widget_graph_bottom_frame_01,
                    weekBaseColor = resolveColor(R.color.widget_week_base_color_01),
                    graphBorderColor = resolveColor(R.color.widget_graph_border_01),
                    leftDateFrameRes = R.drawable.bg_widget_graph_left_date_frame_01,
                    dateBkEvenColor = resolveColor(R.color.widget_graph_date_bk_even_01),
                    dateBkUnevenColor = resolveColor(R.color.widget_graph_date_bk_uneven_01),
                    rightDateFrameRes = R.drawable.bg_widget_graph_right_date_frame_01,
                    currentIconRes = R.drawable.icon_widget_current_01
                )
            }
            else -> {
                DesignConfig(
                    backgroundColor = resolveColor(R.color.widget_background_00),
                    topFrameRes = R.drawable.bg_widget_graph_top_frame_00,
                    bottomFrameRes = R.drawable.bg_widget_graph_bottom_frame_00,
                    weekBaseColor = resolveColor(R.color.widget_week_base_color_00),
                    graphBorderColor = resolveColor(R.color.widget_graph_border_00),
                    leftDateFrameRes = R.drawable.bg_widget_graph_left_date_frame_00,
                    dateBkEvenColor = resolveColor(R.color.widget_graph_date_bk_even_00),
                    dateBkUnevenColor = resolveColor(R.color.widget_graph_date_bk_uneven_00),
                    rightDateFrameRes = R.drawable.bg_widget_graph_right_date_frame_00,
                    currentIconRes = R.drawable.icon_widget_current_00
                )
            }
        }
        // Every update below is collected in this one RemoteViews and reaches the widget only at
        // the final updateAppWidget call.
        val updateViews = RemoteViews(context.packageName, R.layout.widget_2_4_graph)

        // 地点名
        updateViews.updateText(R.id.widget_point_name) {
            it.setText(areaName)
            it.setTextColor(design.weekBaseColor)
        }
        // 現在地アイコン
        updateViews.updateImage(R.id.widget_current_img) {
            // The current-location icon is shown only for the literal area id "current"; INVISIBLE
            // rather than GONE keeps the icon's space in the layout.
            if (param.areaId == "current") {
                it.setVisibility(View.VISIBLE)
                it.setImageResource(design.currentIconRes)
            } else {
                it.setVisibility(View.INVISIBLE)
            }
        }
        // 地点名欄の背景
        updateViews.updateView(R.id.widget_header_layout) { it.remoteViews.setInt(it.viewId, "setBackgroundResource", design.topFrameRes) }
        // 下の日付色エリアの背景
        updateViews.updateView(R.id.widget_week_layout) { it.remoteViews.setInt(it.viewId, "setBackgroundResource", design.bottomFrameRes) }

        // 地点名とグラフの間の線
        updateViews.updateView(R.id.widget_header_border) { it.setBackgroundColor(design.graphBorderColor) }
        // グラフ下の線
        updateViews.updateView(R.id.widget_bottom_border) { it.setBackgroundColor(design.graphBorderColor) }
        // グラフ
        updateViews.updateView(R.id.widget_graph_img) { it.setBackgroundColor(design.backgroundColor) }

        // 日付 - ２日目
        updateViews.updateView(R.id.widget_date_02_layout) { it.remoteViews.setInt(it.viewId, "setBackgroundResource", design.leftDateFrameRes) }
        // 日付 - ３日目
        updateViews.updateView(R.id.widget_date_03_layout) { it.setBackgroundColor(design.dateBkEvenColor) }
        // 日付 - ４日目
        updateViews.updateView(R.id.widget_date_04_layout) { it.setBackgroundColor(design.dateBkUnevenColor) }
        // 日付 - ５日目
        updateViews.updateView(R.id.widget_date_05_layout) { it.remoteViews.setInt(it.viewId, "setBackgroundResource", design.rightDateFrameRes) }

        // 今日の日付
        val daily = forecast.day

        // Day 0 of the forecast is today; if the list has no day at index 0, the date and weekday
        // fall back to dash placeholders.
        val today = daily.getOrNull(0)
        if (today != null) {
            updateViews.updateText(R.id.widget_date_01) {
                it.setText(DateFormat.format("M月d日", today.date))
                it.setTextColor(design.weekBaseColor)
            }
            updateViews.updateText(R.id.widget_weekday_01) {
                it.setText(DateUtils.weekdayText(today.date))
                it.setTextColor(design.weekBaseColor)
            }
        } else {
            updateViews.updateText(R.id.widget_date_01) {
                it.setText("--月--日")
                it.setTextColor(design.weekBaseColor)
            }
            updateViews.updateText(R.id.widget_weekday_01) {
                it.setText("-")
                it.setTextColor(design.weekBaseColor)
            }
        }
        updateViews.updateText(R.id.widget_weekday_left_01) { it.setTextColor(design.weekBaseColor) }
        updateViews.updateText(R.id.widget_weekday_right_01) { it.setTextColor(design.weekBaseColor) }

        // Cell k of this list shows forecast day k + 1, since day 0 went to the header; for
        // example a forecast with three days fills the cells for days 02 and 03 and leaves 04 and
        // 05 with dashes.
        listOf(
            DailyViewIds(R.id.widget_date_02, R.id.widget_week_02, R.id.widget_week_left_02, R.id.widget_week_right_02, R.id.widget_weather_icon_02, R.id.widget_separate_02, R.id.widget_max_temp_02, R.id.widget_min_temp_02, R.id.widget_precip_02, R.id.widget_precip_unit_02),
            DailyViewIds(R.id.widget_date_03, R.id.widget_week_03, R.id.widget_week_left_03, R.id.widget_week_right_03, R.id.widget_weather_icon_03, R.id.widget_separate_03, R.id.widget_max_temp_03, R.id.widget_min_temp_03, R.id.widget_precip_03, R.id.widget_precip_unit_03),
            DailyViewIds(R.id.widget_date_04, R.id.widget_week_04, R.id.widget_week_left_04, R.id.widget_week_right_04, R.id.widget_weather_icon_04, R.id.widget_separate_04, R.id.widget_max_temp_04, R.id.widget_min_temp_04, R.id.widget_precip_04, R.id.widget_precip_unit_04),
            DailyViewIds(R.id.widget_date_05, R.id.widget_week_05, R.id.widget_week_left_05, R.id.widget_week_right_05, R.id.widget_weather_icon_05, R.id.widget_separate_05, R.id.widget_max_temp_05, R.id.widget_min_temp_05, R.id.widget_precip_05, R.id.widget_precip_unit_05))
            .forEachIndexed { i, ids ->
                val item = daily.getOrNull(i + 1)
                if (item != null) {
                    updateViews.updateText(ids.dateId) {
                        // Day cells show only the day of the month, unlike today's month-and-day
                        // header.
                        it.setText(DateFormat.format("d", item.date))
                        it.setTextColor(design.weekBaseColor)
                    }
                    updateViews.updateText(ids.weekId) {
                        it.setText(DateUtils.weekdayText(item.date))
                        it.setTextColor(design.weekBaseColor)
                    }
                    updateViews.updateImage(ids.weatherIconId) { it.setImageResource(IconResourceTable.resolveIconOrDefault(item.weatherCode, 6, false)) }
                    updateViews.updateText(ids.precipId) {
                        // Text appears only when the probability is the Value variant with a
                        // non-null value; any other variant becomes "---".
                        it.setText((item.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---")
                        it.setTextColor(design.weekBaseColor)
                    }
                    // Temperatures get text only and are not recoloured here, unlike the date,
                    // weekday and precipitation labels.
                    updateViews.updateText(ids.maxTempId) { it.setText(item.tempMax.value?.toString() ?: "---") }
                    updateViews.updateText(ids.minTempId) { it.setText(item.tempMin.value?.toString() ?: "---") }
                } else {
                    updateViews.updateText(ids.dateId) {
                        it.setText("--")
                        it.setTextColor(design.weekBaseColor)
                    }
                    updateViews.updateText(ids.weekId) {
                        it.setText("--")
                        it.setTextColor(design.weekBaseColor)
                    }
                    // The placeholder icon comes from the same lookup, with the fixed code 999 in
                    // place of a day's weather code.
                    updateViews.updateImage(ids.weatherIconId) { it.setImageResource(IconResourceTable.resolveIconOrDefault(999, 6, false)) }
                    updateViews.updateText(ids.precipId) {
                        it.setText("---")
                        it.setTextColor(design.weekBaseColor)
                    }
                    updateViews.updateText(ids.maxTempId) { it.setText("---") }
                    updateViews.updateText(ids.minTempId) { it.setText("---") }
                }
                // These labels are recoloured whether or not the day has data, so both branches
                // leave them matching the design.
                updateViews.updateText(ids.weekLeftId) { it.setTextColor(design.weekBaseColor) }
                updateViews.updateText(ids.weekRightId) { it.setTextColor(design.weekBaseColor) }
                updateViews.updateText(ids.separateId) { it.setTextColor(design.weekBaseColor) }
                updateViews.updateText(ids.precipUnitId) { it.setTextColor(design.weekBaseColor) }
            }

        // 指定の幅・高さに合わせたグラフを作成
        val resources = context.resources
        // The chart image gets the height the widget has left after the header, the bottom strip
        // and a 2 dp offset (converted to pixels and truncated), and is never smaller than
        // minimumSize in either direction.
        val widgetHeaderHeight = resources.getDimensionPixelSize(R.dimen.widget_graph_header_height)
        val widgetBottomHeight = resources.getDimensionPixelSize(R.dimen.widget_graph_bottom_height)
        val widgetOffset = (2f * resources.displayMetrics.density).toInt()
        val minimumSize = resources.getDimensionPixelSize(R.dimen.widget_graph_minimum_size)
        val options = widgetManager.getAppWidgetOptions(widgetId)
        // Example: width 300 px, height 400 px, header 40, bottom 50, density 2 (offset 4) gives
        // an image of 300 by max(306, minimumSize), assuming minimumSize is below 300.
        val (width, height) = WidgetUtils.calculateWidgetSize(context, options)
        val imageWidth = max(width, minimumSize)
        val imageHeight = max(height - (widgetHeaderHeight + widgetBottomHeight + widgetOffset), minimumSize)
        // The chart object supplies positions, scale, paints, min/max data and the hourly and
        // 3-hourly item lists that all drawing below reads from.
        val graph = HourlyForecastChart(context, param, forecast, imageWidth, imageHeight)

        // 気温グラフ画像
        val bitmap = Bitmap.createBitmap(imageWidth, graph.height, Bitmap.Config.ARGB_8888)
        // The bitmap uses imageWidth but the chart's own height, so every vertical position below
        // is measured within graph.height.
        Canvas(bitmap).apply {
            val colors = graph.colors

            // 背景色
            drawColor(colors.fillColor)

            // 3時間ごとの時刻ラベルと、その間の点
            val timeLabelY = graph.bottomY / 2f - (graph.titlePaint.fontMetrics.run { descent + ascent }) / 2f
            // Positions 0 through 24 mark the hours from startHour; every third gets an hour label
            // and the rest a dot. Because ascent is negative, baseline = centre - (ascent +
            // descent) / 2 centres the text on bottomY / 2. Example: startHour 22 gives labels 22,
            // 1, 4, ... since (22 + 3) % 24 = 1.
            for (i in 0..24) {
                val timeLabelX = graph.firstColumnX + (graph.columnWidth * i)
                if (i % 3 == 0) {
                    val text = "${(graph.startHour + i) % 24}"
                    drawText(text, timeLabelX - graph.titlePaint.measureText(text) / 2f, timeLabelY, graph.titlePaint)
                } else {
                    drawPoint(timeLabelX, graph.bottomY / 2f, graph.strokePaint)
                }
            }
            // 25時間分のデータがあり、有効な気温を含む場合に気温グラフを表示する
            if (graph.todayItems.size == 25) {
                // The chart is drawn only when todayItems has exactly 25 entries, one per position
                // above; any other count, including zero, shows the no-data icon instead.
                val frameTop = graph.bottomY
                // The plot area ends leftMargin above the bitmap bottom; that lower strip is where
                // icons and precipitation labels are drawn later.
                val frameBottom = graph.height - graph.leftMargin
                // 1時間ごとの背景を交互の色で塗る
                for (i in 0 until 24) {
                    // 24 alternating bands fill the gaps between the 25 positions; fillPaint's
                    // colour is set on every iteration because the paint is shared.
                    if (i % 2 == 0) {
                        graph.fillPaint.color = colors.gridEvenColor
                    } else {
                        graph.fillPaint.color = colors.gridOddColor
                    }
                    val left = i * graph.columnWidth + graph.firstColumnX
                    drawRect(left, frameTop, left + graph.columnWidth, frameBottom, graph.fillPaint)
                }

                // グラフ下端のグラデーション
                graph.headerPaint.shader = LinearGradient(graph.firstColumnX, frameBottom - 5 * graph.valueScale, graph.firstColumnX, frameBottom, colors.gradientStartColor, colors.gradientEndColor, Shader.TileMode.CLAMP)
                // The shader fades from gradientStartColor to gradientEndColor over the last 5 *
                // valueScale pixels above frameBottom; CLAMP keeps the start colour everywhere
                // above that band, and the rectangle spans only firstColumnX to lastColumnX.
                drawRect(graph.firstColumnX, frameTop, graph.lastColumnX, frameBottom, graph.headerPaint)
                // 気温グラフ描画（欠損した時間帯は背景色で塗りつぶす）
                val path = Path()
                // firstPoint sends the first item to moveTo and each later one to lineTo; firstX
                // and lastX record the horizontal extent handed to drawFillArea.
                var firstPoint = true
                var firstX = graph.firstColumnX
                var lastX = firstX
                // y grows as temperature falls: the maximum sits 2 * valueScale below bottomY +
                // labelMargin and each degree lower adds valueScale. Example: maxValue 20 and temp
                // 17 give (20 - 17 + 2) * valueScale, i.e. 5 * valueScale below that line.
                graph.todayItems.forEachIndexed { i, hour ->
                    // 最高気温を基準に、上部に余白が付くように少しオフセット
                    val y = (graph.maxValue - hour.temp + 2) * graph.valueScale + graph.bottomY + graph.labelMargin
                    // Every forecast hour gives a temperature: the line is one run.
                    val x = i * graph.columnWidth + graph.firstColumnX
                    if (firstPoint) {
                        path.moveTo(x, y)
                        firstPoint = false
                        firstX = x
                    } else {
                        path.lineTo(x, y)
                        lastX = x
                    }
                }
                // Draws the run up to the last hour.
                if (!firstPoint) {
                    // With 25 items the extent runs from firstColumnX to 24 columns further right,
                    // matching the background bands.
                    graph.drawFillArea(this, path, firstX, lastX)
                }

                // 最低気温
                graph.drawDataPoint(this, graph.minValue, graph.minIndex, colors.minTempColor)
                // 最高気温
                graph.drawDataPoint(this, graph.maxValue, graph.maxIndex, colors.maxTempColor)
                // 最高・最低気温の位置がピーク位置の前後3時間に無い場合は、ピーク位置の気温も表示する
                val peakIndex = 0 // the current hour: the chart starts at it
                // Min and max points are always drawn; the point at index 0 is added only when
                // neither index lies in -3..3, e.g. minIndex 5 and maxIndex 14 add it, while
                // minIndex 2 does not.
                val peakRange = (peakIndex - 3)..(peakIndex + 3)
                if (graph.minIndex !in peakRange && graph.maxIndex !in peakRange) {
                    graph.drawDataPoint(this, graph.todayItems[peakIndex].temp, peakIndex, colors.peakColor)
                }

                // 気温グラフ下部の余白スペースに3時間ごとの天気アイコンと降水確率を表示
                val graphHeight = graph.height.toFloat()
                // The bottom strip of height leftMargin holds an icon 45% of that height at its
                // top, and a label centred vertically in the space between the icon and the bitmap
                // bottom.
                val iconTop = graphHeight - graph.leftMargin
                val iconSize = graph.leftMargin * 0.45f
                val precipLabelY = graphHeight - (graph.leftMargin - iconSize) / 2f - (graph.labelPaint.fontMetrics.run { descent + ascent }) / 2f
                graph.tomorrowItems.forEachIndexed { i, slot ->
                    val x = i * graph.columnWidth * 3 + graph.firstColumnX
                    // Slots are three columns apart, so slot i lines up with the hour label at
                    // position 3i; night is hour 18 through 5, e.g. startHour 15 makes slot 1 hour
                    // 18 and therefore night.
                    val hourOfDay = (i * 3 + graph.startHour) % 24
                    val isNight = hourOfDay >= 18 || hourOfDay < 6
                    val drawable = ContextCompat.getDrawable(graph.context, IconResourceTable.resolvePrimaryIcon(slot.weatherCode, isNight, false))
                    if (drawable != null) {
                        val bounds = drawable.bounds
                        val left = bounds.left
                        val top = bounds.top
                        val right = bounds.right
                        val bottom = bounds.bottom
                        val halfSize = iconSize / 2f
                        // Bounds are set to an iconSize square centred on x for this draw and
                        // restored afterwards, so the drawable is left with the bounds it came
                        // with.
                        drawable.setBounds((x - halfSize).toInt(), iconTop.toInt(), (halfSize + x).toInt(), (iconTop + iconSize).toInt())
                        drawable.draw(this)
                        drawable.setBounds(left, top, right, bottom)
                    }
                    // Values outside 0..100 count as missing and show "---" with no unit; 50 or
                    // more switches labelPaint to the high colour, e.g. 50 draws in
                    // precipHighColor and 49 in precipColor.
                    val precip = slot.precipProbability.takeIf { it in 0..100 }
                    if (precip != null && precip >= 50) {
                        graph.labelPaint.color = colors.precipHighColor
                    } else {
                        graph.labelPaint.color = colors.precipColor
                    }
                    val unit = if (precip != null) context.getString(R.string.percent) else ""
                    val text = "${precip ?: "---"}$unit"
                    drawText(text, x - graph.labelPaint.measureText(text) / 2f, precipLabelY, graph.labelPaint)
                }
            } else {
                // 気温データが無い場合は、グラフの中央にアイコンを表示
                val drawable = ContextCompat.getDrawable(graph.context, R.drawable.icon_widget_no_data_warn_1)
                // Without chart data the warning icon is drawn at its intrinsic size, centred in
                // the bitmap using integer halves, and its original bounds are restored
                // afterwards.
                if (drawable != null) {
                    val halfWidth = drawable.intrinsicWidth / 2
                    val halfHeight = drawable.intrinsicHeight / 2
                    val bounds = drawable.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    val centerX = imageWidth / 2
                    val centerY = graph.height / 2
                    drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
                    drawable.draw(this)
                    drawable.setBounds(left, top, right, bottom)
                }
            }
        }

        // ウィジェットに画像を設定
        updateViews.updateImage(R.id.widget_graph_img) {
            // The finished bitmap goes onto the same view whose background was set to the design
            // colour earlier.
            it.remoteViews.setImageViewBitmap(it.viewId, bitmap)
        }

        // タップ時の挙動を設定する
        updateViews.setOnClickPendingIntent(R.id.widget_layout, WidgetIntentDispatcher.IntentFactory.createIntent(context, param).let { intent ->
            PendingIntent.getActivity(context, param.id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        })

        // The click PendingIntent set just above uses param.id as its request code, which gives
        // each id its own PendingIntent under FLAG_UPDATE_CURRENT. A failure to push the views is
        // logged and not rethrown, so fetchAndUpdate completes either way.
        try {
            widgetManager.updateAppWidget(widgetId, updateViews)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
