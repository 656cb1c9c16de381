/*
 * Fills a forecast module in a RecyclerView row: three day rows, an issue-hour label, a horizontal
 * hourly list with a scroll indicator, an alert banner, a time-of-day index box and a snow or rain
 * tooltip. bind is the entry point. It writes the day rows either as placeholders when the
 * forecast is null or from the forecast data, passes the state to the hourly adapter, stores it in
 * forecastState and then calls refreshDayRows. refreshDayRows posts a runnable that calls bind
 * again just after the next hour starts. toggleExpand and showSnowRainTooltip both read the hourly
 * container's height to tell the collapsed state from the expanded one, and the times saved in
 * detailUiRecordRepository decide when the tooltip may appear again. logger must be assigned
 * before bind is called with data and before updateIndex or toggleExpand.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import callback.VideoRequestCallback
import com.google.protobuf.SharedHelpers
import databinding.ModuleDayForecastBinding
import datetime.DateTimeUtils
import datetime.DateUtils as DayUtils
import domain.DetailUiRecordRepository
import forecastdomain.Forecast as ForecastData
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.domain.service.WeatherService
import jp.co.weltalin.android.weather.feature.common.R as CommonR
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.feature.weather.icon.R as IconR
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.AreaMessage
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import unnamed.IconResourceTable
import viewutil.setTextColorAttr

/**
 * The holder keeps no adapter position; everything it shows comes from the last ForecastState
 * passed to bind, plus the current clock.
 */
@SuppressLint("ClickableViewAccessibility")
class DayForecastViewHolder(
    private val binding: ModuleDayForecastBinding,
    private val holidayRepository: HolidayRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Holds the last state given to bind. bind compares the incoming state with it before
     * overwriting it, and refreshRunnable rebinds it each hour.
     */
    var forecastState: OneAreaFragmentViewModel.ForecastState? = null
    lateinit var videoRequestCallback: VideoRequestCallback
    /**
     * This is a lateinit property, so reading it before assignment throws
     * UninitializedPropertyAccessException. It is read in bind's data branch, updateIndex,
     * toggleExpand and the tooltip code.
     */
    lateinit var logger: OneAreaFragmentLogger
    lateinit var weatherService: WeatherService

    private val context = binding.root.context
    private val resources = context.resources

    /**
     * bind calls select(0) on this whenever it receives a state that differs from the stored one.
     */
    private val daySelector = DaySelector(binding)

    /**
     * The rows are in the order today, tomorrow, day after tomorrow. Index i is matched to
     * forecastData.day[i] in bind, and only index 0 can get the night icon and the started
     * animation.
     */
    private val dayViews = listOf(
        DayViews(
            binding.todayDate,
            binding.todayIcon,
            binding.todayTelop,
            binding.todayMaxTemp,
            binding.todayMinTemp,
            binding.todayMaxTempUnit,
            binding.todayMinTempUnit,
            binding.todayMaxTempDiff,
            binding.todayMinTempDiff,
            binding.todayPrecip,
            binding.todayPrecipUnit,
        ),
        DayViews(
            binding.tomorrowDate,
            binding.tomorrowIcon,
            binding.tomorrowTelop,
            binding.tomorrowMaxTemp,
            binding.tomorrowMinTemp,
            binding.tomorrowMaxTempUnit,
            binding.tomorrowMinTempUnit,
            binding.tomorrowMaxTempDiff,
            binding.tomorrowMinTempDiff,
            binding.tomorrowPrecip,
            binding.tomorrowPrecipUnit,
        ),
        DayViews(
            binding.dayAfterTomorrowDate,
            binding.dayAfterTomorrowIcon,
            binding.dayAfterTomorrowTelop,
            binding.dayAfterTomorrowMaxTemp,
            binding.dayAfterTomorrowMinTemp,
            binding.dayAfterTomorrowMaxTempUnit,
            binding.dayAfterTomorrowMinTempUnit,
            binding.dayAfterTomorrowMaxTempDiff,
            binding.dayAfterTomorrowMinTempDiff,
            binding.dayAfterTomorrowPrecip,
            binding.dayAfterTomorrowPrecipUnit,
        )
    )

    private val layoutManager = ForecastLayoutManager(context)
    /**
     * The hourly adapter is given the same layout manager so that scrollToCurrentTime can drive
     * the list. bind calls updateData on it with each state.
     */
    private val scroller = HourlyForecastListAdapter(context, binding.hourlyList, layoutManager)

    // 毎時ちょうどに表示を更新する
    private val refreshRunnable = Runnable { forecastState?.let { bind(it) } }

    init {
        // The layout manager must be attached before the adapter so the list scrolls horizontally
        // and uses TopSnapScroller for smooth scrolls.
        binding.hourlyList.layoutManager = layoutManager
        binding.hourlyList.adapter = scroller
        // The indicator under the hourly list tells how far it is scrolled.
        binding.hourlyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The range is the total content width minus the visible width, so the offset runs
                // from 0 to that range. For example, 3000px of content in a 1000px viewport gives
                // range 2000, and the offset reaches 2000 at the right end. The range is
                // recomputed on every scroll because the content width can change.
                binding.hourlyIndicator.setRange(recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent())
                binding.hourlyIndicator.setPosition(recyclerView.computeHorizontalScrollOffset())
            }
        })

        // localTime is the time elapsed since the start of the day as TimeUtils.truncateToDay
        // computes it, so 13:30 gives 13.5 hours.
        val currentTimeMillis = System.currentTimeMillis()
        val localTime =
            (currentTimeMillis - TimeUtils.truncateToDay(currentTimeMillis)).toDuration(DurationUnit.MILLISECONDS)

        // １１時から１８時の間非表示にする
        val startLimit = 11.toDuration(DurationUnit.HOURS)
        val endLimit = 18.toDuration(DurationUnit.HOURS)

        // This sets the starting visibility before updateIndex runs. The hidden window [11h, 18h)
        // matches updateIndex's middle branch, so the box does not flash before the message
        // arrives.
        binding.indexArea.visibility =
            if (localTime >= startLimit && localTime < endLimit) View.GONE else View.VISIBLE
    }

    /**
     * The tooltip is first hidden and shown again only if a check passes. The snow check runs
     * before the rain check, and at most one tooltip is shown per call.
     */
    private fun showSnowRainTooltip(foreCastData: ForecastData) {
        binding.snowRainTooltip.visibility = View.GONE

        // The tooltip is only considered when the container has exactly the collapsed height. When
        // it is expanded or partway through the 100ms height animation, the method returns with
        // the tooltip hidden.
        if (binding.hourlyContainer.height != resources.getDimensionPixelSize(R.dimen.hourly_collapsed_height)) {
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        val currentRecord = detailUiRecordRepository.getCachedRecordOrDefault()
        val tooltip = binding.snowRainTooltip
        val lottie = binding.snowLottie

        run tooltipShown@{
            // The snow check runs only when at least 180 days have passed since
            // hourlyAppealedTime. toggleExpand writes that time when the snow tooltip is visible.
            if (currentTimeMillis - currentRecord.hourlyAppealedTime >= DateUtils.DAY_IN_MILLIS * 180) {
                // 最後にツールチップを表示してから180日以上空いた場合のみ
                val thisHour = System.currentTimeMillis() / DateUtils.HOUR_IN_MILLIS
                val hours = foreCastData.hour.asSequence()
                    .filter(WillSnowSoonFilter(thisHour * DateUtils.HOUR_IN_MILLIS))
                    .toList()
                for (hour in hours) {
                    val snowfall = hour.snowFall
                    // The first filtered hour with a snowy code and a snowfall of at least 1 wins.
                    // Snowy hours below that amount are passed over.
                    if (HourlyForecastListAdapter.isSnowyCode(hour.weatherCode) && snowfall >= 1) {
                        // 雪がある場合のツールチップ
                        tooltip.visibility = View.VISIBLE
                        lottie.visibility = View.VISIBLE
                        binding.snowRainTooltipText.setText(R.string.detail_hourly_tooltip_snow)
                        // The start padding is set in both branches because the same tooltip view
                        // is reused. Snow sets it to 0, and rain sets it to
                        // day_tooltip_padding_side.
                        tooltip.setPaddingRelative(
                            0,
                            tooltip.paddingTop,
                            tooltip.paddingEnd,
                            tooltip.paddingBottom
                        )
                        logger.client.logView(mapOf("cthour" to "1"), "bubble")
                        // This leaves the run block, so the rain check is skipped and execution
                        // goes straight to the fade-in step.
                        return@tooltipShown
                    }
                }
            }
            // The rain check also runs when the snow check was allowed but found no qualifying
            // hour. Its 90-day gap is measured from hourlyExpandedTime.
            if (currentTimeMillis - currentRecord.hourlyExpandedTime >= DateUtils.DAY_IN_MILLIS * 90) {
                // 最後にツールチップを表示してから90日以上空いた場合のみ
                val startDab = (System.currentTimeMillis() / DateUtils.HOUR_IN_MILLIS) * DateUtils.HOUR_IN_MILLIS
                val hours = foreCastData.hour.asSequence()
                    .filter(WillRainSoonFilter(startDab))
                    .toList()
                for (hour in hours) {
                    val code = hour.weatherCode
                    // Only these eight weather codes count as rain here. Any other code moves on
                    // to the next filtered hour.
                    if (code != 41 && code != 54 && code != 61 && code != 64 &&
                        code != 81 && code != 84 && code != 51 && code != 52
                    ) {
                        continue
                    }
                    // 雨がある場合のツールチップ
                    tooltip.visibility = View.VISIBLE
                    // Hiding the animation view makes isSnowRainTooltipShown return false for the
                    // rain tooltip. As a result, toggleExpand records the expand time instead of
                    // the appeal time.
                    lottie.visibility = View.GONE
                    binding.snowRainTooltipText.setText(R.string.detail_hourly_tooltip_rain)
                    tooltip.setPaddingRelative(
                        context.resources.getDimensionPixelSize(R.dimen.day_tooltip_padding_side),
                        tooltip.paddingTop,
                        tooltip.paddingEnd,
                        tooltip.paddingBottom
                    )
                    logger.client.logView(mapOf("cthour" to "2"), "bubble")
                    break
                }
            }
        }

        // Visibility doubles as the flag for whether a tooltip was chosen. The tooltip starts
        // transparent and 10dp lower, waits 2 seconds, then fades and rises over 300ms. The
        // animation view's frame is reset to 0 each time.
        if (tooltip.visibility == View.VISIBLE) {
            lottie.frame = 0
            tooltip.visibility = View.VISIBLE
            tooltip.alpha = 0f
            // The offset is 10dp converted to pixels, so density 3 gives 30px.
            tooltip.translationY = 10f * resources.displayMetrics.density
            tooltip.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(2000)
                .setDuration(300)
                .setListener(
                    ForecastTooltipListener(
                        tooltip,
                        lottie
                    )
                )
                .start()
        }
    }

    /**
     * Picks by time of day: before 11:00 it shows morningText, from 11:00 up to 18:00 it hides the
     * box, and from 18:00 it shows eveningText. An empty text falls back to detail_index_default.
     * The click listener is set again and indexType is logged each time the box is shown.
     */
    fun updateIndex(message: AreaMessage) {
        val currentTimeMillis = System.currentTimeMillis()
        val localTime =
            (currentTimeMillis - TimeUtils.truncateToDay(currentTimeMillis)).toDuration(DurationUnit.MILLISECONDS)
        val indexSunbath = message.indexType

        if (localTime < 11.toDuration(DurationUnit.HOURS)) {
            binding.indexArea.visibility = View.VISIBLE
            if (message.morningText.isNotEmpty()) {
                binding.indexText.text = message.morningText
            } else {
                binding.indexText.setText(R.string.detail_index_default)
            }

            binding.indexArea.setOnClickListener {
                onIndexClicked()
            }
            logger.dayForecast.logIndexView(indexSunbath)
        } else if (localTime < 18.toDuration(DurationUnit.HOURS)) {
            binding.indexArea.visibility = View.GONE
        } else {
            binding.indexArea.visibility = View.VISIBLE
            if (message.eveningText.isNotEmpty()) {
                binding.indexText.text = message.eveningText
            } else {
                binding.indexText.setText(R.string.detail_index_default)
            }

            binding.indexArea.setOnClickListener {
                onIndexClicked()
            }
            logger.dayForecast.logIndexView(indexSunbath)
        }
    }

    private fun onIndexClicked() {
    }

    /**
     * Any pending runnable is removed first, so at most one rebind is queued. Nothing is posted
     * when there is no forecast, so placeholder rows are not refreshed hourly.
     */
    fun refreshDayRows() {
        binding.root.removeCallbacks(refreshRunnable)

        val forecastState = forecastState
        if (forecastState?.forecast == null) {
            return
        }

        // The delay is the time left until the next epoch-hour boundary plus 1 second. At
        // 10:59:30, 3,570,000 ms of the hour have passed, so the delay is 3,600,000 + 1000 −
        // 3,570,000 = 31,000 ms, which fires at 11:00:01.
        binding.root.postDelayed(
            refreshRunnable,
            DateUtils.HOUR_IN_MILLIS + 1000 -
                (System.currentTimeMillis() % DateUtils.HOUR_IN_MILLIS)
        )
    }

    /**
     * A horizontal, non-reversed layout manager that sends smooth scrolls through TopSnapScroller.
     */
    class ForecastLayoutManager(
        private val context: Context
    ) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
            val scroller = TopSnapScroller(context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    class TopSnapScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START brings the target item's start edge to the list's start edge, instead of
         * scrolling only far enough to make it visible.
         */
        override fun getHorizontalSnapPreference() = SNAP_TO_START
    }

    /**
     * A holiday takes precedence and gets the Sunday color whatever its weekday. Otherwise
     * dayOfWeek 0 gets the Sunday color, 6 gets the Saturday color, and every other value gets the
     * primary text color.
     */
    fun colorFor(time: Long): Int {
        val context = context
        return if (holidayRepository.isHoliday(time)) {
            SharedHelpers.getAttrColor(context, CommonR.attr.colorTextSunday)
        } else {
            when (DayUtils.dayOfWeek(time)) {
                0 -> SharedHelpers.getAttrColor(context, CommonR.attr.colorTextSunday)
                6 -> SharedHelpers.getAttrColor(context, CommonR.attr.colorTextSaturday)
                else -> SharedHelpers.getAttrColor(context, CommonR.attr.colorTextPrimary)
            }
        }
    }

    /**
     * This is true only for the snow tooltip, because the rain branch hides the animation view.
     */
    fun isSnowRainTooltipShown(): Boolean {
        // 雪のツールチップ
        return (binding.snowRainTooltip.visibility == View.VISIBLE &&
            binding.snowLottie.visibility == View.VISIBLE)
    }

    /**
     * lifecycleScope dispatches on Main.immediate, so when this is called on the main thread the
     * tooltip check inside launch runs before the tooltip is hidden below. Without a lifecycle
     * owner nothing is recorded; the trailing Job() only gives the expression a value.
     */
    fun toggleExpand() {
        val currentTimeMillis = System.currentTimeMillis()
        itemView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            if (isSnowRainTooltipShown()) {
                detailUiRecordRepository.updateShowHourlyAppealTime(currentTimeMillis)
            } else {
                detailUiRecordRepository.updateLastHourlyExpandTime(currentTimeMillis)
            }
        } ?: Job()
        binding.snowRainTooltip.visibility = View.GONE
        val maxH = resources.getDimensionPixelSize(R.dimen.hourly_expanded_height)
        val minH = resources.getDimensionPixelSize(R.dimen.hourly_collapsed_height)
        // Any height other than the expanded height, including one partway through an animation,
        // leads to expanding. Each animation runs from the full end value, so it can jump from the
        // current height.
        if (binding.hourlyContainer.height != maxH) {
            binding.expandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_up))
            val animator = ValueAnimator.ofInt(minH, maxH).setDuration(100)
            animator.addUpdateListener {
                // The height is written back through layoutParams on every animation frame, which
                // requests a new layout.
                val params = binding.hourlyContainer.layoutParams
                params.height = it.animatedValue as Int
                binding.hourlyContainer.layoutParams = params
            }
            animator.start()
            logger.client.logClick(OneAreaFragmentLogger.HOURLY_EXPAND)
        } else {
            binding.expandArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down))
            val animator = ValueAnimator.ofInt(maxH, minH).setDuration(100)
            animator.addUpdateListener {
                val params = binding.hourlyContainer.layoutParams
                params.height = it.animatedValue as Int
                binding.hourlyContainer.layoutParams = params
            }
            animator.start()
            logger.client.logClick(OneAreaFragmentLogger.HOURLY_COLLAPSE)
        }
    }

    /**
     * The frame is hidden unless hasWarning or hasAdvisory is true. Emergency is checked first, so
     * it is shown only when one of those two is also true, and it wins over warning, which wins
     * over advisory.
     */
    fun showAlert(alert: Alert) {
        if (!alert.hasWarning() && !alert.hasAdvisory()) {
            binding.alertFrame.visibility = View.GONE
            return
        }
        if (alert.hasEmergency()) {
            binding.alertFrame.setBackgroundResource(R.drawable.bg_emergency_frame)
            binding.alertIcon.setImageResource(R.drawable.ic_mark_emergency)
            binding.alertText.setTextColorAttr(CommonR.attr.colorTextInverted)
            binding.alertText.setText(R.string.detail_emergency_text)
        } else if (alert.hasWarning()) {
            binding.alertFrame.setBackgroundResource(R.drawable.bg_warning_frame)
            binding.alertIcon.setImageResource(R.drawable.ic_mark_warning)
            binding.alertText.setTextColorAttr(CommonR.attr.colorFunctionOnDark)
            binding.alertText.setText(R.string.detail_warn_text)
        } else {
            binding.alertFrame.setBackgroundResource(R.drawable.bg_advisory_frame)
            binding.alertIcon.setImageResource(R.drawable.ic_mark_advisory)
            binding.alertText.setTextColorAttr(CommonR.attr.colorTextPrimary)
            binding.alertText.setText(R.string.detail_advisory_text)
        }
        binding.alertFrame.visibility = View.VISIBLE
        binding.alertFrame.setOnClickListener {
            onAlertClicked(alert)
        }
    }

    private fun onAlertClicked(alert: Alert) {
    }

    /**
     * A null forecast fills every row with placeholders. Otherwise each row is filled from the
     * data, and the tooltip check and logging run. Both paths end by storing the state and
     * scheduling the hourly rebind.
     */
    fun bind(forecastState: OneAreaFragmentViewModel.ForecastState) {
        val scroller = scroller
        val binding = binding
        val context = context
        val dayViews = dayViews
        val targetLocalTime = forecastState.date
        val forecastData = forecastState.forecast
        if (forecastData == null) {
            // 日毎のリストのリセット
            var dayTime = targetLocalTime
            dayViews.forEach {
                // The span runs from '(' to the end, so only the weekday part is colored. In
                // "3/5(Sun)", only "(Sun)" takes the color from colorFor.
                it.date.text = DateFormat.format("M/d(EEE)", dayTime).let { date ->
                    SpannableString.valueOf(date)
                        .apply {
                            setSpan(
                                ForegroundColorSpan(colorFor(dayTime)),
                                indexOf('('),
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                it.icon.setImageResource(IconR.drawable.wr_ic_weather_999)
                it.telop.text = context.getString(R.string.detail_telop_default)
                it.maxTemp.text = context.getString(R.string.nodata)
                it.minTemp.text = context.getString(R.string.nodata)
                // The unit labels are blanked so that no °C or % sits next to the placeholder
                // values.
                it.maxTempUnit.text = ""
                it.minTempUnit.text = ""
                it.maxTempDiff.text = context.getString(R.string.nodata_temp_diff)
                it.minTempDiff.text = context.getString(R.string.nodata_temp_diff)
                it.precip.text = context.getString(R.string.nodata)
                it.precip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_weak_drop, 0, 0, 0)
                it.precipUnit.text = ""

                // Each placeholder row is one day after the previous one, starting from
                // forecastState.date.
                dayTime += DateUtils.DAY_IN_MILLIS
            }

            // The issue hour is unknown here, so a dash takes its place.
            binding.announcedTime.text = "-時発表"

            scroller.updateData(forecastState)

            val resetAction = Runnable {
                scroller.scrollToCurrentTime()
            }

            // The scroll is posted to the list's queue, so it runs after this bind returns and the
            // new data has been given to the adapter.
            binding.hourlyList.post(resetAction)
        } else {
            val days = forecastData.day
            // Missing days are filled with EMPTY_DAY dated base + i days. If the forecast holds 2
            // days, the third row is dated targetLocalTime + 2 days.
            dayViews.forEachIndexed { i, v ->
                val dayData = days.getOrNull(i)
                    ?: ForecastData.EMPTY_DAY.copy(
                        date = i * DateUtils.DAY_IN_MILLIS + targetLocalTime
                    )
                v.date.text = DateFormat.format("M/d(E)", dayData.date).toString().let { date ->
                    SpannableString.valueOf(date)
                        .apply {
                            setSpan(
                                ForegroundColorSpan(colorFor(dayData.date)),
                                indexOf('('),
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                }
                // The night variant is requested only for the first row, and only when the state's
                // isNight is true.
                val icon = IconResourceTable.resolveIconOrDefault(dayData.weatherCode, 4, i == 0 && forecastState.isNight)
                v.icon.setImageResource(icon)
                // An empty label shows detail_telop_default and gives the icon an empty content
                // description.
                if (dayData.weatherLabel.isEmpty()) {
                    v.telop.text = context.getString(R.string.detail_telop_default)
                    v.icon.contentDescription = ""
                } else {
                    v.telop.text = dayData.weatherLabel
                    v.icon.contentDescription = dayData.weatherLabel
                }
                // A null temperature value shows the nodata string, but the °C unit is still set.
                v.maxTemp.text = dayData.tempMax.value?.toString() ?: context.getString(R.string.nodata)
                v.minTemp.text = dayData.tempMin.value?.toString() ?: context.getString(R.string.nodata)
                v.maxTempUnit.text = context.getString(R.string.deg_c)
                v.minTempUnit.text = context.getString(R.string.deg_c)
                v.maxTempDiff.text = context.getString(R.string.min_max_temp, dayData.tempMaxDiff.toDisplayString())
                v.minTempDiff.text = context.getString(R.string.min_max_temp, dayData.tempMinDiff.toDisplayString())
                val precip = dayData.precipProbability
                // Only the Value subtype shows a number; any other PrecipProbability shows nodata.
                v.precip.text = (precip as? ForecastData.PrecipProbability.Value)?.value?.toString() ?: context.getString(R.string.nodata)
                // A value of 50 or more uses colorFunctionRainSub, so 50 uses it and 40 does not.
                // Lower values and non-Value probabilities use colorFunctionRainSub2.
                val dropColorAttr = if (
                    precip is ForecastData.PrecipProbability.Value &&
                    precip.value >= 50
                ) {
                    CommonR.attr.colorFunctionRainSub
                } else {
                    CommonR.attr.colorFunctionRainSub2
                }
                TextViewCompat.setCompoundDrawableTintList(
                    v.precip,
                    ColorStateList.valueOf(SharedHelpers.getAttrColor(context, dropColorAttr))
                )
                v.precipUnit.text = context.getString(R.string.percent)
            }

            // Only the first row's icon is started, and only if its drawable is Animatable.
            // Waiting for pre-draw means it starts once the view is about to be drawn.
            val selectedDayIcon = dayViews[0].icon
            selectedDayIcon.doOnPreDraw {
                (selectedDayIcon.drawable as? Animatable)?.start()
            }

            binding.announcedTime.text = run {
                // The issue hour comes from the latest refTime across daily and hourly entries. If
                // both lists are empty the maximum is 0, and the dash label is shown.
                val dayMaxTime = days.maxOfOrNull { it.refTime } ?: 0L
                val hourlyMaxTime = forecastData.hour.maxOfOrNull { it.refTime } ?: 0L
                val maxTime = maxOf(dayMaxTime, hourlyMaxTime)
                if (maxTime != 0L) {
                    "${DateTimeUtils.hourOf(maxTime)}時発表"
                } else {
                    "-時発表"
                }
            }

            scroller.updateData(forecastState)

            // The comparison is made before this.forecastState is overwritten and relies on
            // ForecastState's equals. A changed state scrolls to the current hour and selects day
            // 0, while an equal state, such as the hourly rebind, keeps the user's scroll and
            // selection.
            if (this.forecastState != forecastState) {
                scroller.scrollToCurrentTime()
                daySelector.select(0)
            }

            // The tooltip check reads hourlyContainer's height, so it waits for layout. doOnLayout
            // runs at once if the root is already laid out with no layout pending.
            binding.root.doOnLayout {
                showSnowRainTooltip(forecastData)
            }

            // These section views are logged on every bind with data, including the hourly
            // rebinds.
            logger.client.logViews(
                logger.pageInfo.params,
                OneAreaFragmentLogger.DAY_ALERT,
                OneAreaFragmentLogger.DAY_INDEX,
                OneAreaFragmentLogger.DAY_FORECAST,
                OneAreaFragmentLogger.DAY_HOURLY,
                OneAreaFragmentLogger.HOURLY_EXPAND,
                OneAreaFragmentLogger.HOURLY_COLLAPSE,
            )
        }
        // The state is stored only after the comparison above.
        this.forecastState = forecastState

        // This queues the next hourly rebind, or cancels the pending one when the forecast is
        // null.
        refreshDayRows()
    }

    /**
     * Groups the eleven views of one day row so bind can fill the three rows in a loop.
     */
    class DayViews(
        val date: TextView,
        val icon: ImageView,
        val telop: TextView,
        val maxTemp: TextView,
        val minTemp: TextView,
        val maxTempUnit: TextView,
        val minTempUnit: TextView,
        val maxTempDiff: TextView,
        val minTempDiff: TextView,
        val precip: TextView,
        val precipUnit: TextView
    )
}
