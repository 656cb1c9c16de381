/*
 * Shows the long-range forecast in two layouts that share one LinearLayout: a vertical list of up
 * to 15 expandable day rows (ExpandedForecastSection) and a horizontal strip of 6 compact day
 * columns (CompactForecastSection). render is the entry point: when the mode in the UI state
 * differs from the last one, it animates and calls setMode, which clears the shared container and
 * refills it with that mode's cached rows. It then binds the forecast days, skipping the first
 * two, into the rows, padding with empty days. The radio buttons only report the chosen mode
 * through onModeRequested; the view switches only when a later render carries that mode. The
 * logger, URL and mode listeners, animation root and holidayRepository must all be set before
 * render or any click, because they are lateinit.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings as b_2

import jp.co.weltalin.android.weather.type1.R

import databinding.ItemLongForecastCompactBinding
import databinding.ItemLongForecastExpandedBinding
import databinding.ModuleLongForecastBinding

import forecastdomain.Forecast
import holiday.HolidayRepository

import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.core.common.util.TimeUtils as DateUtil
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger as DetailLogger
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel.LongForecastUiState as UiState

import datetime.DateUtils
import detail.CompactForecastSection
import detail.ExpandedForecastSection
import unnamed.IconResourceTable

private const val RELIABILITY_URL = "https://weather.example/reliability"

/**
 * Builds its child views and click listeners in init, so every setter below is called on a view
 * that is already inflated.
 */
class LongForecastView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    // Binding
    val binding: ModuleLongForecastBinding

    /**
     * Both sections are built on the same container, so clearing or reorienting it for one mode
     * also removes the other mode's rows.
     */
    val compactSection: CompactForecastSection
    val expandedSection: ExpandedForecastSection

    /** Tells the holidays, which take the Sunday colour. */
    lateinit var holidayRepository: HolidayRepository

    /**
     * Also pushed into both sections by setLogger; render and the sections read it, so it must be
     * set first.
     */
    private lateinit var logger: DetailLogger
    private lateinit var onClickUrl: (String) -> Unit
    private lateinit var onModeRequested: (LongForecastMode) -> Unit

    private lateinit var animationRootView: ViewGroup
    /**
     * Set once the expand button is tapped; from then on every switch to VERTICAL expands the list
     * again and keeps the button hidden.
     */
    var expandHidden = false
    /**
     * Null until the first render, so the first render always calls setMode even for the default
     * mode.
     */
    private var currentMode: LongForecastMode? = null

    /**
     * render animates mode changes from this root, so it has to be set before the first render.
     */
    fun setAnimationRootView(viewGroup: ViewGroup) {
        this.animationRootView = viewGroup
        expandedSection.animationRootView = viewGroup
    }

    fun setLogger(logger: DetailLogger) {
        this.logger = logger
        expandedSection.logger = logger
        compactSection.logger = logger
    }

    fun setOnClickUrl(listener: (String) -> Unit) {
        this.onClickUrl = listener
    }

    fun setOnModeRequested(listener: (LongForecastMode) -> Unit) {
        this.onModeRequested = listener
    }

    /**
     * Each required child is looked up by ID and a missing one throws NullPointerException naming
     * its resource.
     */
    init {
        LayoutInflater.from(context).inflate(2131493171, this)
        val expand = b_2.findChildViewById<ImageView>(this, 2131296760)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131296760)))
        val container = b_2.findChildViewById<LinearLayout>(this, 2131296794)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131296794)))
        val separator = b_2.findChildViewById<View>(this, 2131296957)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131296957)))
        // The radio group is only checked for presence and is not kept in the binding.
        b_2.findChildViewById<RadioGroup>(this, 2131297024)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131297024)))
        val reliability = b_2.findChildViewById<TextView>(this, 2131297183)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131297183)))
        val vertical = b_2.findChildViewById<RadioButton>(this, R.id.vertical)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vertical)))
        val horizontal = b_2.findChildViewById<RadioButton>(this, 2131297550)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(2131297550)))
        val areaLink = b_2.findChildViewById<View>(this, R.id.area_link)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.area_link)))
        val feedbackButton = b_2.findChildViewById<View>(this, R.id.feedback_button)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.feedback_button)))
        binding = ModuleLongForecastBinding(this, expand, container, separator, reliability, vertical, horizontal, areaLink, feedbackButton)
        compactSection = CompactForecastSection(container)
        expandedSection = ExpandedForecastSection(container)
        // These clicks do not change the layout themselves; setMode checks the matching button
        // when render later receives the requested mode.
        horizontal.setOnClickListener { onModeRequested(LongForecastMode.HORIZONTAL) }
        vertical.setOnClickListener { onModeRequested(LongForecastMode.VERTICAL) }
        reliability.setOnClickListener { onClickUrl(RELIABILITY_URL) }
        // Marks the list as expanded for later mode switches, then hides the button so it cannot
        // be tapped twice.
        expand.setOnClickListener {
            expandHidden = true
            expandedSection.expand()
            expand.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the shared container for the given mode; rows are inflated only on the first call
     * per mode and reused afterwards.
     */
    private fun setMode(mode: LongForecastMode) {
        when (mode) {
            LongForecastMode.VERTICAL -> {
                binding.vertical.isChecked = true
                binding.expand.visibility = View.VISIBLE
                // Removes the compact columns from the shared container before the vertical rows
                // are added.
                compactSection.container.removeAllViews()
                val section = expandedSection
                // -1 means no row is open, so an open row from before does not stay marked.
                section.expandItemIndex = -1
                section.container.orientation = LinearLayout.VERTICAL
                val inflater = LayoutInflater.from(section.context)
                // The 15 rows are inflated once and cached in section.bindings; later calls only
                // re-add them.
                if (section.bindings.isEmpty()) {
                    val list = (0 until 15).map {
                        val view = inflater.inflate(2131493064, section.container, false)
                        b_2.findChildViewById<Guideline>(view, 2131296590)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296590)))
                        val date = b_2.findChildViewById<TextView>(view, 2131296634)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296634)))
                        val dayOfWeek = b_2.findChildViewById<TextView>(view, 2131296653)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296653)))
                        val divider = b_2.findChildViewById<View>(view, 2131296713)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296713)))
                        val expandGroup = b_2.findChildViewById<Group>(view, 2131296763)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296763)))
                        val weatherIcon = b_2.findChildViewById<ImageView>(view, 2131296795)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296795)))
                        val precipProbability = b_2.findChildViewById<TextView>(view, 2131297131)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297131)))
                        val precipUnit = b_2.findChildViewById<TextView>(view, 2131297136)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297136)))
                        val reliability = b_2.findChildViewById<TextView>(view, 2131297183)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297183)))
                        val reliabilityText = b_2.findChildViewById<TextView>(view, 2131297184)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297184)))
                        val maxTemp = b_2.findChildViewById<TextView>(view, 2131297335)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297335)))
                        val maxTempRange = b_2.findChildViewById<TextView>(view, 2131297336)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297336)))
                        b_2.findChildViewById<Space>(view, 2131297337)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297337)))
                        val maxTempUnit = b_2.findChildViewById<TextView>(view, 2131297338)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297338)))
                        val minTemp = b_2.findChildViewById<TextView>(view, 2131297339)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297339)))
                        val minTempRange = b_2.findChildViewById<TextView>(view, 2131297340)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297340)))
                        b_2.findChildViewById<Space>(view, 2131297341)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297341)))
                        val minTempUnit = b_2.findChildViewById<TextView>(view, 2131297342)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297342)))
                        ItemLongForecastExpandedBinding(view as ConstraintLayout, date, dayOfWeek, divider, expandGroup,
                                weatherIcon, precipProbability, precipUnit, reliability, reliabilityText, maxTemp,
                                maxTempRange, maxTempUnit, minTemp, minTempRange, minTempUnit)
                    }
                    list.forEachIndexed { index, item ->
                        // The first week has no reliability rank
                        if (index < 7) {
                            // INVISIBLE rather than GONE keeps the cell's space, so the first
                            // seven rows stay aligned with the rest.
                            item.reliability.visibility = View.INVISIBLE
                        } else {
                            // Only rows 7 to 14 can be toggled open, which matches the rows that
                            // get reliability and range text in render.
                            item.root.setOnClickListener { section.toggleItem(index) }
                        }
                    }
                    section.bindings = list
                }
                // Only the first 8 days are shown until the list is expanded
                section.bindings.forEachIndexed { index, item ->
                    if (index < 8) {
                        // Rows 8 to 14 stay detached here; the section's expand adds them.
                        section.container.addView(item.root, section.layoutParams)
                    }
                }
                // The last row draws no divider below itself.
                section.bindings.last().divider.visibility = View.GONE
                // Restores the expanded state the user chose before switching away, since the rows
                // were just re-added collapsed.
                if (expandHidden) {
                    expandedSection.expand()
                    binding.expand.visibility = View.GONE
                }
            }
            // Clears the vertical list and resets its expand state before showing the compact
            // columns.
            LongForecastMode.HORIZONTAL -> {
                binding.horizontal.isChecked = true
                binding.expand.visibility = View.GONE
                val expanded = expandedSection
                expanded.container.removeAllViews()
                // The index is range-checked because -1 means no row is open.
                val index = expanded.expandItemIndex
                if (index >= 0 && index < expanded.bindings.size) {
                    expanded.bindings[index].expandGroup.visibility = View.GONE
                }
                expanded.isExpanded = false
                // Matches the 15 cached rows, so the next vertical render with 14 days sees a
                // change and adjusts the divider and last row.
                expanded.dayCount = 15
                val section = compactSection
                section.container.orientation = LinearLayout.HORIZONTAL
                val inflater = LayoutInflater.from(section.context)
                // Width 0 with weight 1 gives each of the 6 columns an equal share of the
                // container width.
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                if (section.bindings.isEmpty()) {
                    section.bindings = (0 until 6).map {
                        val view = inflater.inflate(2131493065, section.container, false)
                        val date = b_2.findChildViewById<TextView>(view, 2131296634)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296634)))
                        val dayOfWeek = b_2.findChildViewById<TextView>(view, 2131296653)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296653)))
                        val divider = b_2.findChildViewById<View>(view, 2131296713)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296713)))
                        val weatherIcon = b_2.findChildViewById<ImageView>(view, 2131296795)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131296795)))
                        val precipProbability = b_2.findChildViewById<TextView>(view, 2131297131)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297131)))
                        val precipUnit = b_2.findChildViewById<TextView>(view, 2131297136)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297136)))
                        val tempSeparator = b_2.findChildViewById<View>(view, 2131297334)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297334)))
                        val maxTemp = b_2.findChildViewById<TextView>(view, 2131297335)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297335)))
                        val minTemp = b_2.findChildViewById<TextView>(view, 2131297339)
                            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131297339)))
                        ItemLongForecastCompactBinding(view as ConstraintLayout, date, dayOfWeek, divider, weatherIcon,
                                precipProbability, precipUnit, tempSeparator, maxTemp, minTemp)
                    }
                }
                // All 6 compact columns are shown at once; unlike the vertical list, nothing is
                // held back.
                for (item in section.bindings) {
                    section.container.addView(item.root, params)
                }
                // As in the vertical list, the last column shows no divider.
                section.bindings.last().divider.visibility = View.GONE
            }
        }
    }

    /**
     * Switches the layout only when the mode changes, then binds data for the current mode and
     * logs a view event.
     */
    fun render(uiState: UiState) {
        if (currentMode != uiState.mode) {
            currentMode = uiState.mode
            // Starting the transition before setMode lets the view changes that follow animate
            // under animationRootView.
            TransitionManager.beginDelayedTransition(animationRootView, AutoTransition())
            setMode(uiState.mode)
        }
        when (uiState.mode) {
            LongForecastMode.VERTICAL -> {
                val model = uiState.forecast
                // The first shown day is two days (172800000 ms) after the model's first day, or
                // after now if the model has no days; padded days are dated from here.
                val start = (model.day.firstOrNull()?.date ?: DateUtil.now()) + 172800000L
                val section = expandedSection
                // Skips the first two days and keeps at most the 15 that the rows can hold.
                val dates = model.day.drop(2).take(15)
                // items.size is always 14 or 15, never more than the 15 rows. For example, 12 days
                // give range 12..13, so 2 empty days dated start + 12 and start + 13 days are
                // appended.
                val range = dates.size until 14
                // Days missing from the forecast are filled with empty entries
                val dateList = range.map { Forecast.EMPTY_DAY.copy(date = it * 86400000L + start) }
                val items = dates + dateList
                for (i in items.withIndex()) {
                    val forecast = i.value
                    // items never exceed 15, so the index stays within the 15 cached rows; with 14
                    // items the fifteenth row keeps its old text.
                    val row = section.bindings.get(i.index)
                    row.date.setText(DateFormat.format("d", forecast.date))
                    row.dayOfWeek.setText(DateFormat.format("(E)", forecast.date))
                    // A holiday takes the same colour as day-of-week 0; day 6 has its own colour
                    // and all other days share a third.
                    row.dayOfWeek.setTextColor(context.getColor(when {
                        holidayRepository.isHoliday(forecast.date) -> 2131099752
                        else -> when (DateUtils.dayOfWeek(forecast.date)) {
                            0 -> 2131099752
                            6 -> 2131099755
                            else -> 2131099759
                        }
                    }))
                    // Each forecast weather code is mapped to an icon resource, with the table
                    // supplying a default for codes it does not know.
                    row.weatherIcon.setImageResource(IconResourceTable.resolveIconOrDefault(forecast.weatherCode, 6, false))
                    // The unit lines below follow the same null check, so a missing temperature
                    // shows no unit next to the formatted value.
                    row.maxTemp.setText(ExpandedForecastSection.formatTemperature(forecast.tempMax))
                    // A missing value leaves the unit blank.
                    row.maxTempUnit.setText(when (forecast.tempMax.value) {
                        null -> ""
                        else -> section.context.getString(2131886207)
                    })
                    row.minTemp.setText(ExpandedForecastSection.formatTemperature(forecast.tempMin))
                    row.minTempUnit.setText(when (forecast.tempMin.value) {
                        null -> ""
                        else -> section.context.getString(2131886207)
                    })
                    // A chance of rain the server doesn't give shows "---".
                    row.precipProbability.setText(when (val p = forecast.precipProbability) {
                        is Forecast.PrecipProbability.Value -> p.value.toString()
                        else -> "---"
                    })
                    // The percent unit appears only when there is a probability value, so the
                    // "---" placeholder is never followed by a unit.
                    row.precipUnit.setText(when (forecast.precipProbability) {
                        is Forecast.PrecipProbability.Value -> section.context.getString(2131886669)
                        else -> ""
                    })
                    // Reliability and temperature ranges are only given from the eighth day on
                    if (i.index >= 7) {
                        // Any reliability that is not a Value becomes null here, which is not a
                        // key in the map.
                        val reliability = (forecast.reliability as? Forecast.Reliability.Value)?.value
                        // The rank shows only when the map knows it, otherwise "-"; for example, a
                        // null reliability shows "-" and then "---" below.
                        row.reliability.setText(
                            if (ExpandedForecastSection.RELIABILITY_TEXT_MAP.containsKey(reliability)) reliability else "-"
                        )
                        row.reliabilityText.setText(
                            ExpandedForecastSection.RELIABILITY_TEXT_MAP[reliability]?.let { section.context.getString(it) } ?: "---"
                        )
                        // Both range texts fill one format string with the lower and upper bounds
                        // of the temperature difference.
                        row.maxTempRange.setText(section.context.getString(2131886907,
                                ExpandedForecastSection.formatTemperature(forecast.tempMaxDiffLowerBound),
                                ExpandedForecastSection.formatTemperature(forecast.tempMaxDiffUpperBound)))
                        row.minTempRange.setText(section.context.getString(2131886907,
                                ExpandedForecastSection.formatTemperature(forecast.tempMinDiffLowerBound),
                                ExpandedForecastSection.formatTemperature(forecast.tempMinDiffUpperBound)))
                    }
                }
                // Runs only when the day count moved between 14 and 15, or on the first render
                // after setMode.
                if (section.dayCount != items.size) {
                    // The second-to-last row's divider separates it from the fifteenth row, so it
                    // shows only when there are 15 days.
                    val expandButtonVisibility = when (items.size) {
                        15 -> View.VISIBLE
                        else -> View.GONE
                    }
                    // 非表示・表示は変更する
                    section.bindings[section.bindings.lastIndex - 1].divider.visibility = expandButtonVisibility
                    // When the list is open, the fifteenth row is removed for 14 days and added
                    // back for 15; when collapsed, expand handles it later.
                    if (section.isExpanded) {
                        val last = section.bindings.last()
                        when (items.size) {
                            14 -> section.container.removeView(last.root)
                            else -> section.container.addView(last.root, section.layoutParams)
                        }
                    }
                }

                // Stored so the next render can detect a change, and logged on every vertical
                // render.
                section.dayCount = items.size
                section.logger.longForecast.sendDayCount(section.dayCount)
            }
            LongForecastMode.HORIZONTAL -> {
                val model = uiState.forecast
                // Same start and padding rule as the vertical list, but the range runs to 6, so
                // items always has exactly 6 entries, one per column.
                val start = (model.day.firstOrNull()?.date ?: DateUtil.now()) + 172800000L
                val section = compactSection
                val dates = model.day.drop(2).take(6)
                val range = dates.size until 6
                // Days missing from the forecast are filled with empty entries
                val dateList = range.map { Forecast.EMPTY_DAY.copy(date = it * 86400000L + start) }
                val items = dates + dateList
                for (i in items.withIndex()) {
                    val forecast = i.value
                    val row = section.bindings.get(i.index)

                    row.date.setText(DateFormat.format("d", forecast.date))
                    row.dayOfWeek.setText(DateFormat.format("(E)", forecast.date))
                    row.dayOfWeek.setTextColor(context.getColor(when {
                        holidayRepository.isHoliday(forecast.date) -> 2131099752
                        else -> when (DateUtils.dayOfWeek(forecast.date)) {
                            0 -> 2131099752
                            6 -> 2131099755
                            else -> 2131099759
                        }
                    }))
                    row.weatherIcon.setImageResource(IconResourceTable.resolveIconOrDefault(forecast.weatherCode, 6, false))
                    // A missing temperature shows "---"; any other value, including negatives, is
                    // printed as is.
                    row.maxTemp.setText(forecast.tempMax.value?.toString() ?: "---")
                    row.minTemp.setText(forecast.tempMin.value?.toString() ?: "---")
                    row.precipProbability.setText(when (val p = forecast.precipProbability) {
                        is Forecast.PrecipProbability.Value -> p.value.toString()
                        else -> "---"
                    })
                    row.precipUnit.setText(when (forecast.precipProbability) {
                        is Forecast.PrecipProbability.Value -> section.context.getString(2131886669)
                        else -> ""
                    })
                }
                // Sent on every horizontal render, followed by the common view event below.
                section.logger.longForecast.sendCompactView()
            }
        }
        // Sent after binding in both modes, including renders that change nothing.
        logger.longForecast.sendView()
    }

}
