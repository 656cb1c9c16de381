package jp.co.weltalin.android.weather.ui.detail.module

import databinding.ModuleDayForecastBinding

/**
 * The day selected in the day forecast module (0 today, 1 tomorrow, 2 the day after): its column is
 * marked, and a flick of the columns selects the next or previous day and moves the hourly list to it.
 */
class DaySelector(private val binding: ModuleDayForecastBinding) {
    private val dates = listOf(binding.todayDate, binding.tomorrowDate, binding.dayAfterTomorrowDate)
    private var selected = 0

    init {
        binding.todayTomorrow.setOnFlickStartListener { forward ->
            select((selected + if (forward) 1 else -1).coerceIn(0, dates.lastIndex))
            (binding.hourlyList.adapter as? HourlyForecastListAdapter)?.scrollToDay(selected, false)
        }
    }

    fun select(day: Int) {
        selected = day
        dates.forEachIndexed { index, date -> (date.parent as android.view.View).isSelected = index == day }
    }
}
