/*
 * Shows a three-day summary and a horizontal hourly list, and keeps a four-position day animator
 * in step with the list's scroll. onViewCreated builds one ViewSet per day column, which bindDay
 * or bindEmptyDay fill. A flick on the day strip moves the animator and then scrolls the list,
 * while user-driven list scrolls move the animator back. A balloon is checked again on each
 * forecast emission and each remote-config update, and its visibility depends on the config flag,
 * stored preference times and the current hour's weather code. The view model comes from the host
 * activity's store, so it is shared with the activity's other users.
 */
package jp.co.weltalin.android.weather.type1.fragment.detail.module

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import config.RemoteConfig
import config.RemoteConfigLoader
import date.dayOfWeekLabel
import date.getWeekdayColorCode
import date.isNight
import date.isSnowDay
import delegate.autoCleared
import detail.DetailViewModel
import forecast.Forecast
import icon.weatherIconRes
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentDayBinding
import jp.co.weltalin.android.weather.util.extension.addDisposable
import key.PreferenceKey
import log.DetailLogger
import preference.AppPreference
import store.PreferenceStore

class DayFragment : Fragment(R.layout.fragment_day) {

    private var binding: FragmentDayBinding by autoCleared()
    private var dayAnimator: DayAnimator by autoCleared()
    private var todayViews: ViewSet by autoCleared()
    private var tomorrowViews: ViewSet by autoCleared()
    private var afterTomorrowViews: ViewSet by autoCleared()
    private var adapter: HourlyForecastListAdapter by autoCleared()

    /**
     * Resolved through the three lookup classes against the host activity, so this view model
     * lives in the activity's store rather than this fragment's.
     */
    val viewModel: DetailViewModel by createViewModelLazy(
        DetailViewModel::class,
        ViewModelStoreLookup(this),
        CreationExtrasLookup(this),
        ViewModelFactoryLookup(this),
    )

    lateinit var preference: AppPreference
    var listener: DayListener? = null
    /**
     * Read by the remote-config subscription and by scheduleRefresh, which stops early while this
     * is null.
     */
    var forecast: Forecast? = null
    /**
     * Reference time passed to isNight when choosing today's icon.
     */
    var baseTime: Long = 0

    /**
     * Main-thread handler holding refreshRunnable; pending posts are removed on each reschedule
     * and in onDetach.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = Runnable { scheduleRefresh() }

    /**
     * Must be assigned before the balloon shows or the tooltip toggles, because both send logs
     * through it and lateinit throws if it is read unset.
     */
    lateinit var logger: DetailLogger

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding = FragmentDayBinding.bind(view)

        // Returns before wiring anything when there is no activity; the binding is already set at
        // this point.
        val context = activity ?: return

        preference = AppPreference(PreferenceStore.instance)

        val today = ViewSet(
            binding.dayTodayDateText, binding.dayTodayIcon, binding.dayTodayTelop,
            binding.dayTodayMaxTemp, binding.dayTodayMinTemp,
            binding.dayTodayMaxTempDegree, binding.dayTodayMinTempDegree, binding.dayTodayMaxTempDiff,
            binding.dayTodayMinTempDiff, binding.dayTodayPrecipValue, binding.dayTodayPrecipUnit,
        )
        todayViews = today

        tomorrowViews = ViewSet(
            binding.dayTomorrowDateText, binding.dayTomorrowIcon,
            binding.dayTomorrowTelop, binding.dayTomorrowMaxTemp,
            binding.dayTomorrowMinTemp, binding.dayTomorrowMaxTempDegree,
            binding.dayTomorrowMinTempDegree, binding.dayTomorrowMaxTempDiff,
            binding.dayTomorrowMinTempDiff, binding.dayTomorrowPrecipValue,
            binding.dayTomorrowPrecipUnit,
        )

        afterTomorrowViews = ViewSet(
            binding.dayAfterTomorrowDateText, binding.dayAfterTomorrowIcon,
            binding.dayAfterTomorrowTelop, binding.dayAfterTomorrowMaxTemp,
            binding.dayAfterTomorrowMinTemp, binding.dayAfterTomorrowMaxTempDegree,
            binding.dayAfterTomorrowMinTempDegree, binding.dayAfterTomorrowMaxTempDiff,
            binding.dayAfterTomorrowMinTempDiff, binding.dayAfterTomorrowPrecipValue,
            binding.dayAfterTomorrowPrecipUnit,
        )

        dayAnimator = DayAnimator(binding)

        // Horizontal manager whose smooth scrolls snap the target item to the start edge; the
        // adapter is given it as well.
        val layoutManager = ScrollLinearLayoutManager(context)
        adapter = HourlyForecastListAdapter(context, binding.hourlyRecycler, layoutManager)

        binding.hourlyRecycler.layoutManager = layoutManager
        binding.hourlyRecycler.adapter = adapter
        binding.hourlyRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastState = RecyclerView.SCROLL_STATE_IDLE

            // True while a settle starts straight from idle, i.e. a scroll not driven by the user's drag.
            private var settlingFromIdle = false

            // Sets the flag only when settling comes directly after idle; dragging, idle or any
            // other state clears it, and settling after a drag leaves it cleared.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (lastState == RecyclerView.SCROLL_STATE_IDLE) {
                        settlingFromIdle = true
                    }
                } else {
                    settlingFromIdle = false
                }
                lastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Range is the scrollable width left after the visible extent, and offset equals
                // it only at the right end, which hides the end shadow. For example, 3000 px of
                // content in a 1000 px view gives a range of 2000, and the shadow hides when the
                // offset reaches 2000.
                val range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent()
                val offset = recyclerView.computeHorizontalScrollOffset()
                binding.hourlyIndicator.setRange(range)
                binding.hourlyIndicator.setPosition(offset)
                if (range == offset) {
                    binding.hourlyEndShadow.visibility = View.INVISIBLE
                } else {
                    binding.hourlyEndShadow.visibility = View.VISIBLE
                }
                // Scroll callbacks that arrive while idle only update the indicator and shadow.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                // Maps the adapter's day to an animator position: day 0 is 0, day 1 is 1 or 2 by
                // secondHalf, and any later day is 3.
                if (!settlingFromIdle) {
                    val position = when (adapter.day) {
                        0 -> 0
                        1 -> if (adapter.secondHalf) 2 else 1
                        else -> 3
                    }
                    dayAnimator.moveTo(position, false)
                }
            }
        })

        binding.hourlyFrame.setOnClickListener { animateTooltipHeight() }
        binding.expandTouchArea.setOnClickListener { animateTooltipHeight() }
        binding.dayToday.setOnClickListener { listener?.onDateEntryClicked() }
        binding.dayTomorrow.setOnClickListener { listener?.onDateEntryClicked() }
        binding.dayAfterTomorrow.setOnClickListener { listener?.onDateEntryClicked() }

        // A flick steps the animator one position, clamped to 0..3, then scrolls the list to the
        // animator's day; position 2 requests the second half, the reverse of the mapping in
        // onScrolled.
        binding.dayTodayTomorrow.setOnFlickStartListener { forward: Boolean ->
            if (forward) {
                val next = dayAnimator.position + 1
                dayAnimator.moveTo(if (next > 3) 3 else next, true)
            } else {
                val previous = dayAnimator.position - 1
                dayAnimator.moveTo(if (previous < 0) 0 else previous, true)
            }
            adapter.scrollToDay(dayAnimator.day, dayAnimator.position == 2)
        }

        // The animator's layout is updated now only if the strip is laid out with no pending
        // request; otherwise it waits for the next layout change, and the listener removes itself
        // so later layouts don't repeat the update.
        binding.dayTodayTomorrow.let { v ->
            if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested) {
                this.dayAnimator.updateLayout()
            } else {
                v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        dayAnimator.updateLayout()
                    }
                })
            }
        }

        // Fires when animateTooltipHeight posts to the shared view model.
        viewModel.snowTooltipClosed.observe(viewLifecycleOwner) {
            hideSnowTooltip()
        }

        binding.kizashiBalloon.setOnClickListener {
            binding.kizashiBalloon.isVisible = false
        }

        // The balloon is checked again on each forecast emission, and below on each remote-config
        // update, which uses the forecast field instead.
        viewModel.forecast.observe(viewLifecycleOwner) { forecast ->
            updateKizashiBalloon(forecast)
        }

        val disposable = RemoteConfigLoader.updated
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ -> forecast?.let { current -> updateKizashiBalloon(current) } }
        viewLifecycleOwner.addDisposable(disposable)
    }

    private fun hideSnowTooltip() {
        binding.snowTooltip.visibility = View.GONE
    }

    /**
     * Fills a day column with placeholders; the span from '(' to the end tints only the weekday
     * part with getDayColor.
     */
    fun bindEmptyDay(views: ViewSet, time: Long) {
        val date = SpannableString.valueOf(DateFormat.format("M/d(EEE)", time))
        date.setSpan(
            ForegroundColorSpan(getDayColor(time)),
            date.indexOf('('),
            date.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        views.dateText.text = date
        views.icon.setImageResource(R.drawable.ic_weather_no_data)
        views.telop.text = getString(R.string.detail_telop_empty)
        views.maxTemp.text = getString(R.string.no_value)
        views.minTemp.text = getString(R.string.no_value)
        views.maxTempDegree.text = ""
        views.minTempDegree.text = ""
        views.maxTempDiff.text = getString(R.string.no_value_diff)
        views.minTempDiff.text = getString(R.string.no_value_diff)
        views.precipValue.text = getString(R.string.no_value)
        views.precipValue.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_umbrella, 0, 0, 0)
        views.precipUnit.text = ""
    }

    /**
     * Fills a day column from a daily forecast; a temperature or diff of 999 is shown as "---".
     */
    fun bindDay(views: ViewSet, day: Forecast.Daily, isToday: Boolean) {
        val date = SpannableString.valueOf(
            DateFormat.format("M/d", day.time).toString() + "(" + dayOfWeekLabel(day.time) + ")",
        )
        date.setSpan(
            ForegroundColorSpan(getDayColor(day.time)),
            date.indexOf('('),
            date.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE,
        )
        views.dateText.text = date
        // Only today's icon can take the night variant; the other days pass false.
        views.icon.setImageResource(
            weatherIconRes(day.code, if (isToday) isNight(baseTime, 0L, day.sunTime) else false),
        )
        if (day.telop.isEmpty()) {
            views.telop.text = getString(R.string.detail_telop_empty)
        } else {
            views.telop.text = day.telop
        }
        views.maxTemp.text = if (day.maxTemp == 999) "---" else day.maxTemp.toString()
        views.minTemp.text = if (day.minTemp == 999) "---" else day.minTemp.toString()
        views.maxTempDegree.text = getString(R.string.degree_unit)
        views.minTempDegree.text = getString(R.string.degree_unit)
        views.maxTempDiff.text = "[" + formatTempDiff(day.maxTempDiff) + "]"
        views.minTempDiff.text = "[" + formatTempDiff(day.minTempDiff) + "]"
        // Precipitation is shown only when it is not 999 and is non-negative, and 50 or more picks
        // the rain umbrella. So 60 shows "60" with ic_umbrella_rain, while 999 shows "---" with
        // the plain umbrella.
        views.precipValue.text = if (day.precip != 999 && day.precip >= 0) day.precip.toString() else "---"
        val precipIcon = if (day.precip >= 50 && day.precip != 999) R.drawable.ic_umbrella_rain else R.drawable.ic_umbrella
        views.precipValue.setCompoundDrawablesRelativeWithIntrinsicBounds(precipIcon, 0, 0, 0)
        views.precipUnit.text = getString(R.string.percent_unit)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the parent is absent or does not implement DayListener, and the date-entry
        // clicks then do nothing.
        listener = parentFragment as? DayListener
        // Starts the hourly chain, which returns at once while forecast is null or there is no
        // activity.
        scheduleRefresh()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Without a view there is nothing to lay out again, so the binding isn't touched.
        view ?: return
        // Updates the animator after the first layout pass under the new configuration, then
        // unregisters.
        binding.dayTodayTomorrow.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    dayAnimator.updateLayout()
                }
            },
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Drops any pending hourly post so it cannot run after detach.
        handler.removeCallbacks(refreshRunnable)
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Resuming can only hide the balloon; showing it is left to updateKizashiBalloon.
        if (binding.kizashiBalloon.isGone) return
        if (shouldHideBalloon()) binding.kizashiBalloon.isGone = true
    }

    /**
     * isSnowDay takes precedence and gives the Sunday color; otherwise code 0 gives the Sunday
     * color, 6 gives the Saturday color, and any other code gives the primary text color.
     */
    private fun getDayColor(timestamp: Long): Int {
        val activity = requireActivity()

        if (isSnowDay(timestamp)) {
            return ContextCompat.getColor(activity, R.color.common_sunday)
        }
        return when (getWeekdayColorCode(timestamp)) {
            0 -> ContextCompat.getColor(activity, R.color.common_sunday)
            6 -> ContextCompat.getColor(activity, R.color.common_saturday)
            else -> ContextCompat.getColor(activity, R.color.common_text_primary)
        }
    }

    /**
     * Removing the pending post first keeps at most one refresh queued. Example: 20 minutes into
     * an epoch hour the remainder is 1,200,000 ms, so the delay is 2,401,000 ms.
     */
    private fun scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable)

        forecast ?: return
        activity ?: return

        // One second after the top of the next hour.
        val delay = 3600000 - System.currentTimeMillis() % 3600000 + 1000
        handler.postDelayed(refreshRunnable, delay)
    }

    /**
     * Hidden when the config value is anything but "enable", or when under three hours (10,800,000
     * ms) have passed since the stored post time or the stored balloon tap time.
     */
    private fun shouldHideBalloon(): Boolean {
        if (RemoteConfig.kizashiBalloon != "enable") return true

        val now = System.currentTimeMillis()
        if (now - preference.getKizashiPostTime() < 3 * 60 * 60 * 1000) return true
        if (now - preference.getKizashiBalloonTapTime() < 3 * 60 * 60 * 1000) return true
        return false
    }

    private fun updateKizashiBalloon(forecast: Forecast) {
        if (shouldHideBalloon()) {
            binding.kizashiBalloon.visibility = View.GONE
            return
        }

        val now = System.currentTimeMillis()
        // Truncates now to the start of its epoch hour, e.g. 7,250,000 becomes 7,200,000, and
        // needs an item with exactly that time; with none, the balloon hides.
        val st = now / (60 * 60 * 1000) * (60 * 60 * 1000)
        val current = forecast.items.find { it.time == st } ?: run {
            binding.kizashiBalloon.visibility = View.GONE
            return
        }

        when {
            RAIN_CODES.contains(current.code) -> {
                binding.kizashiBalloon.isVisible = true
                binding.kizashiBalloon.setText(R.string.kizashi_balloon_rain)
                logger.client.sendView(logger.pageParams(), DetailLogger.KIZASHI_BALLOON_LINK)
            }
            SNOW_CODES.contains(current.code) -> {
                binding.kizashiBalloon.isVisible = true
                binding.kizashiBalloon.setText(R.string.kizashi_balloon_snow)
                logger.client.sendView(logger.pageParams(), DetailLogger.KIZASHI_BALLOON_LINK)
            }
            else -> {
                binding.kizashiBalloon.visibility = View.GONE
            }
        }
    }

    /**
     * A visible snow tooltip is dismissed first: the preference flag is stored and the shared view
     * model is notified, whose observer hides the tooltip.
     */
    private fun animateTooltipHeight() {
        val activity = activity ?: return

        if (binding.snowTooltip.visibility == View.VISIBLE) {
            preference.store.putBoolean(PreferenceKey.HOURLY_SNOW_APPEALED_BOOLEAN, true)
            viewModel.snowTooltipClosed.value = Unit
        }

        val open = resources.getDimensionPixelSize(R.dimen.detail_tooltip_height_open)
        val close = resources.getDimensionPixelSize(R.dimen.detail_tooltip_height_close)

        // Any height other than the open size counts as closed, so expanding always starts from
        // the close size. Each 100 ms animation writes its current value into the frame's layout
        // height, and each direction logs its own click.
        if (binding.hourlyFrame.height != open) {
            binding.expandButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.detail_ic_thunderbolt_open))
            val heightAnimator = ValueAnimator.ofInt(close, open).setDuration(100)
            heightAnimator.addUpdateListener { animator ->
                binding.hourlyFrame.updateLayoutParams { height = animator.animatedValue as Int }
            }
            heightAnimator.start()
            logger.client.sendClick(DetailLogger.HOURLY_EXPAND_LINK)
        } else {
            binding.expandButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.detail_ic_thunderbolt))
            val heightAnimator = ValueAnimator.ofInt(open, close).setDuration(100)
            heightAnimator.addUpdateListener { animator ->
                binding.hourlyFrame.updateLayoutParams { height = animator.animatedValue as Int }
            }
            heightAnimator.start()
            logger.client.sendClick(DetailLogger.HOURLY_COLLAPSE_LINK)
        }
    }

    /**
     * Views of one day column, filled by bindDay or bindEmptyDay.
     */
    class ViewSet(
        val dateText: TextView,
        val icon: ImageView,
        val telop: TextView,
        val maxTemp: TextView,
        val minTemp: TextView,
        val maxTempDegree: TextView,
        val minTempDegree: TextView,
        val maxTempDiff: TextView,
        val minTempDiff: TextView,
        val precipValue: TextView,
        val precipUnit: TextView,
    )

    /**
     * Aligns the smooth-scroll target with the list's start edge.
     */
    private class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }

    /**
     * Replaces the default smooth scroll with SmoothScroller, so the target item lands at the
     * start.
     */
    class ScrollLinearLayoutManager(val context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
            val scroller = SmoothScroller(context)
            scroller.targetPosition = position
            startSmoothScroll(scroller)
        }
    }

    /**
     * Implemented by the parent fragment and picked up in onAttach.
     */
    interface DayListener {

        fun onStartFlick()

        fun onDateEntryClicked()
    }

    companion object {
        private val RAIN_CODES = setOf(51, 54, 61, 64, 81, 84)

        private val SNOW_CODES = setOf(31, 34, 41, 43)

        /**
         * Zero prints without a sign and 999 prints "---"; other values get an explicit sign, e.g.
         * 3 gives "+3" and -2 gives "-2".
         */
        fun formatTempDiff(diff: Int): String {
            return when (diff) {
                0 -> {
                    "0"
                }

                999 -> {
                    "---"
                }

                else -> {
                    String.format("%+d", diff)
                }
            }
        }
    }
}
