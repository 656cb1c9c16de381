/*
 * Lays out a three-column hourly header across four display states, emphasising one column and
 * shrinking the others. Sizes are read from resources once in init. setState maps a state to the
 * emphasised column and can start a transition first, then updateLayout writes every width,
 * margin, text size and visibility from the current state and layout width. Only two of the three
 * slots show at a time, and the third is collapsed by a negative margin.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

class TodayTomorrowController(val viewHolder: HourlyBinding) {
    /**
     * Expected range is 0..3: setStateFromIndex yields 0, 1 or 3, and setState also accepts 2. The
     * state picks the emphasised column, which outer column shows, which indicator is visible and
     * whether the header is shown.
     */
    var state = 0
    val layout = viewHolder.todayTomorrowLayout
    /**
     * Order matters: indices 0 and 2 are the outer slots that trade places as the state changes,
     * and index 1 is the middle slot whose gravity flips.
     */
    val columns = listOf(
        ColumnViews(
            viewHolder.firstSlot,
            viewHolder.firstRoot,
            viewHolder.firstDayLabel,
            viewHolder.firstTemperatureText,
            viewHolder.firstTemperatureSubText,
            viewHolder.firstTemperatures,
            viewHolder.firstConditionText,
            viewHolder.firstConditionSubText,
            viewHolder.firstConditions,
            viewHolder.firstFactorText,
            viewHolder.firstFactorSubText,
            viewHolder.firstFactor
        ),
        ColumnViews(
            viewHolder.secondSlot,
            viewHolder.secondRoot,
            viewHolder.secondDayLabel,
            viewHolder.secondTemperatureText,
            viewHolder.secondTemperatureSubText,
            viewHolder.secondTemperatures,
            viewHolder.secondConditionText,
            viewHolder.secondConditionSubText,
            viewHolder.secondConditions,
            viewHolder.secondFactorText,
            viewHolder.secondFactorSubText,
            viewHolder.secondFactor
        ),
        ColumnViews(
            viewHolder.thirdSlot,
            viewHolder.thirdRoot,
            viewHolder.thirdDayLabel,
            viewHolder.thirdTemperatureText,
            viewHolder.thirdTemperatureSubText,
            viewHolder.thirdTemperatures,
            viewHolder.thirdConditionText,
            viewHolder.thirdConditionSubText,
            viewHolder.thirdConditions,
            viewHolder.thirdFactorText,
            viewHolder.thirdFactorSubText,
            viewHolder.thirdFactor
        )
    )
    val headerView = viewHolder.headerText
    /**
     * There are four indicators, one per state, and updateLayout shows only the one at index
     * state.
     */
    val indicatorViews = listOf(
        viewHolder.firstIndicator,
        viewHolder.secondIndicator,
        viewHolder.thirdIndicator,
        viewHolder.fourthIndicator
    )
    /**
     * These are normalised shares of the layout width, so the two sum to 1. The selected slot gets
     * todayWeight of the width and every other slot gets tomorrowWeight.
     */
    val todayWeight: Float
    val tomorrowWeight: Float
    val selectedColumnWidth: Int
    val selectedColumnHeight: Int
    val selectedTopMargin: Int
    val unselectedColumnWidth: Int
    val unselectedColumnHeight: Int
    val unselectedTopMargin: Int
    val selectedTextSize: Float
    val unselectedTextSize: Float
    val selectedSubTextSize: Float
    val unselectedSubTextSize: Float
    val transition: TransitionGroup
    /**
     * Holds the width last used by updateLayout. It starts at 0, so updateIfWidthChanged does
     * nothing while the container still measures 0 wide.
     */
    var layoutWidth = 0
    var selectedSlotWidth = 0
    var unselectedSlotWidth = 0
    var selectedIndex = 0

    init {
        val context = viewHolder.root.context
        val resources = context.resources
        val todayRatio = resources.getInteger(R.integer.hourly_column_ratio_today).toFloat()
        val tomorrowRatio = resources.getInteger(R.integer.hourly_column_ratio_tomorrow).toFloat()
        // If both ratios were 0, the weights would be NaN, and NaN.toInt() in updateLayout would
        // give slot widths of 0.
        val totalRatio = todayRatio + tomorrowRatio
        todayWeight = todayRatio / totalRatio
        tomorrowWeight = tomorrowRatio / totalRatio
        selectedColumnWidth = resources.getDimensionPixelSize(R.dimen.hourly_selected_column_width)
        selectedColumnHeight = resources.getDimensionPixelSize(R.dimen.hourly_selected_column_height)
        selectedTopMargin = resources.getDimensionPixelSize(R.dimen.hourly_selected_column_top_margin)
        unselectedColumnWidth = resources.getDimensionPixelSize(R.dimen.hourly_unselected_column_width)
        unselectedColumnHeight = resources.getDimensionPixelSize(R.dimen.hourly_unselected_column_height)
        unselectedTopMargin = resources.getDimensionPixelSize(R.dimen.hourly_unselected_column_top_margin)
        // Each main text size is the smaller of its base dimension and 1.3 times its max
        // dimension. With a base of 40 px and a max of 20 px, the result is 26 px.
        selectedTextSize = minOf(
            context.resources.getDimension(R.dimen.hourly_text_size_selected),
            context.resources.getDimension(R.dimen.hourly_text_size_selected_max) * 1.3f
        )
        unselectedTextSize = minOf(
            context.resources.getDimension(R.dimen.hourly_text_size_unselected),
            context.resources.getDimension(R.dimen.hourly_text_size_unselected_max) * 1.3f
        )
        selectedSubTextSize = resources.getDimension(R.dimen.hourly_subtext_size_selected)
        unselectedSubTextSize = resources.getDimension(R.dimen.hourly_subtext_size_unselected)
        transition = TransitionGroup().apply { setOrdering(0) }
    }

    /**
     * Compares against the width cached by the last updateLayout, so calls with an unchanged width
     * return at once. After laying out again, it posts a HandlerTask to the layout's queue, so
     * that task runs later on the view's thread rather than inside this call.
     */
    fun updateIfWidthChanged() {
        if (layoutWidth == layout.width) {
            return
        }
        updateLayout()
        layout.post(HandlerTask(this, 2))
    }

    fun setState(newState: Int, animate: Boolean) {
        if (state == newState) return
        val oldState = state
        state = newState
        // States 1 and 2 both emphasise the middle column and state 3 emphasises the last. State 0
        // and any other value fall back to the first column.
        selectedIndex = if (newState == 1 || newState == 2) 1 else if (newState == 3) 2 else 0
        // Moving directly between 1 and 2 keeps the same emphasised column and only swaps which
        // outer column is visible. Such a move gets twice the duration of other changes in both
        // the animated and non-animated cases.
        val isToggle = (oldState == 1 && newState == 2) || (oldState == 2 && newState == 1)
        var duration: Long
        if (animate) {
            duration = if (isToggle) 200L else 100L
        } else {
            duration = if (isToggle) 400L else 200L
        }
        transition.setDuration(duration)
        // beginTransition is called before updateLayout, so it starts before any of the layout
        // changes below are made.
        if (animate) TransitionManager.beginTransition(layout, transition)
        updateLayout()
        viewHolder.root.requestLayout()
    }

    fun updateLayout() {
        layoutWidth = layout.width.toFloat().toInt()
        // Slot widths truncate toward zero. With weights 0.6 and 0.4 and a 1001 px layout, the
        // selected slot gets 600 px and the others get 400 px, so one pixel goes unassigned.
        selectedSlotWidth = (layoutWidth.toFloat() * todayWeight).toInt()
        unselectedSlotWidth = (layoutWidth.toFloat() * tomorrowWeight).toInt()
        for (i in columns.indices) {
            val viewsInColumn = columns[i]
            val root = viewsInColumn.root
            val factor = viewsInColumn.factor
            val conditions = viewsInColumn.conditions
            val temperatures = viewsInColumn.temperatures
            // The emphasised column gets the selected size, margin and text sizes, and its three
            // detail views are shown with width -2 and a bold day label. Every other column gets
            // the unselected values, invisible 0-width detail views and a regular label.
            if (i == selectedIndex) {
                // This cast assumes each column root sits in a ConstraintLayout, so params of any
                // other parent type throw ClassCastException here.
                val rootParams = root.layoutParams as ConstraintLayout.LayoutParams
                rootParams.width = selectedColumnWidth
                rootParams.height = selectedColumnHeight
                rootParams.topMargin = selectedTopMargin
                root.layoutParams = rootParams
                viewsInColumn.temperatureText.setTextSize(0, selectedTextSize)
                viewsInColumn.conditionText.setTextSize(0, selectedTextSize)
                viewsInColumn.factorText.setTextSize(0, selectedTextSize)
                viewsInColumn.temperatureSubText.setTextSize(0, selectedSubTextSize.toFloat())
                viewsInColumn.conditionSubText.setTextSize(0, selectedSubTextSize.toFloat())
                viewsInColumn.factorSubText.setTextSize(0, selectedSubTextSize.toFloat())
                val tempParams = temperatures.layoutParams
                tempParams.width = -2
                temperatures.layoutParams = tempParams
                val condParams = conditions.layoutParams
                condParams.width = -2
                conditions.layoutParams = condParams
                val factorParams = factor.layoutParams
                factorParams.width = -2
                factor.layoutParams = factorParams
                temperatures.visibility = View.VISIBLE
                conditions.visibility = View.VISIBLE
                factor.visibility = View.VISIBLE
                val slotParams = viewsInColumn.slot.layoutParams
                slotParams.width = selectedSlotWidth
                viewsInColumn.slot.layoutParams = slotParams
                viewsInColumn.dayLabel.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                val rootParams = root.layoutParams as ConstraintLayout.LayoutParams
                rootParams.width = unselectedColumnWidth
                rootParams.height = unselectedColumnHeight
                rootParams.topMargin = unselectedTopMargin
                root.layoutParams = rootParams
                viewsInColumn.temperatureText.setTextSize(0, unselectedTextSize)
                viewsInColumn.conditionText.setTextSize(0, unselectedTextSize)
                viewsInColumn.factorText.setTextSize(0, unselectedTextSize)
                viewsInColumn.temperatureSubText.setTextSize(0, unselectedSubTextSize.toFloat())
                viewsInColumn.conditionSubText.setTextSize(0, unselectedSubTextSize.toFloat())
                viewsInColumn.factorSubText.setTextSize(0, unselectedSubTextSize.toFloat())
                val tempParams = temperatures.layoutParams
                tempParams.width = 0
                temperatures.layoutParams = tempParams
                val condParams = conditions.layoutParams
                condParams.width = 0
                conditions.layoutParams = condParams
                val factorParams = factor.layoutParams
                factorParams.width = 0
                factor.layoutParams = factorParams
                temperatures.visibility = View.INVISIBLE
                conditions.visibility = View.INVISIBLE
                factor.visibility = View.INVISIBLE
                val slotParams = viewsInColumn.slot.layoutParams
                slotParams.width = unselectedSlotWidth
                viewsInColumn.slot.layoutParams = slotParams
                viewsInColumn.dayLabel.setTypeface(Typeface.DEFAULT)
            }
        }
        // Below state 2, the first slot shows at its normal start and the last slot is hidden by a
        // negative end margin. From state 2 up they swap, and the first slot moves out with a
        // negative start margin. The hidden slot is always unselected, so a 400 px slot with a
        // -400 margin takes no space. The middle slot's gravity flips between branches, and its
        // params must be LinearLayout.LayoutParams.
        val displayState = state
        if (displayState < 2) {
            val todayParams = columns[0].slot.layoutParams as ViewGroup.MarginLayoutParams
            todayParams.marginStart = 0
            columns[0].slot.layoutParams = todayParams
            columns[0].slot.visibility = View.VISIBLE
            val tomorrowParams = columns[1].slot.layoutParams as LinearLayout.LayoutParams
            tomorrowParams.gravity = 8388613
            columns[1].slot.layoutParams = tomorrowParams
            val selectedParams = columns[2].slot.layoutParams as ViewGroup.MarginLayoutParams
            selectedParams.marginEnd = -unselectedSlotWidth
            columns[2].slot.layoutParams = selectedParams
            columns[2].slot.visibility = View.INVISIBLE
        } else {
            val todayParams = columns[0].slot.layoutParams as ViewGroup.MarginLayoutParams
            todayParams.marginStart = -unselectedSlotWidth
            columns[0].slot.layoutParams = todayParams
            columns[0].slot.visibility = View.INVISIBLE
            val tomorrowParams = columns[1].slot.layoutParams as LinearLayout.LayoutParams
            tomorrowParams.gravity = 8388611
            columns[1].slot.layoutParams = tomorrowParams
            val selectedParams = columns[2].slot.layoutParams as ViewGroup.MarginLayoutParams
            selectedParams.marginEnd = 0
            columns[2].slot.layoutParams = selectedParams
            columns[2].slot.visibility = View.VISIBLE
        }
        for (i in indicatorViews.indices) {
            // Only the indicator whose index equals state is set to 0, and the rest are set to 4.
            // A state outside 0..3 matches none of them.
            indicatorViews[i].visibility = if (i == state) 0 else 4
        }
        headerView.visibility = if (state == 0) {
            0
        } else {
            8
        }
    }

    companion object {
        /**
         * Maps an index to a state: 0 and 1 pass through, and every other index, including
         * negative ones, becomes 3, so state 2 is never reached from here. The change is always
         * animated.
         */
        fun setStateFromIndex(controller: TodayTomorrowController, index: Int) {
            val newState = when (index) {
                0 -> 0
                1 -> 1
                else -> 3
            }
            controller.setState(newState, true)
        }
    }
}
