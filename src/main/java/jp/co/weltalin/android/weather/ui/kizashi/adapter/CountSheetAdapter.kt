package jp.co.weltalin.android.weather.ui.kizashi.adapter

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import datetime.DateParser
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.type1.R

/** The count sheet under the map: the area's reports of the last hour by weather, and the period counted. */
class CountSheetAdapter(private val sheet: View) {
    private fun text(id: Int) = sheet.requireViewById<TextView>(id)

    fun update(summary: KizashiModuleResponse?) {
        val counts = summary?.reportsCount
        text(R.id.count_sunny).text = counts?.sunny?.toString() ?: "-"
        text(R.id.count_cloudy).text = counts?.cloudy?.toString() ?: "-"
        text(R.id.count_rainy).text = counts?.rainy?.toString() ?: "-"
        text(R.id.count_snowy).text = counts?.snowy?.toString() ?: "-"
        if (summary != null) {
            val time = { iso: String -> DateFormat.format("H:mm", DateParser.parse(iso)) }
            text(R.id.count_period).text = sheet.context.getString(R.string.kizashi_count_period, time(summary.from), time(summary.to))
        }
    }

    /** [hasError]: the count could not be read. */
    fun updateState(hasError: Boolean) {
        if (hasError) text(R.id.count_period).setText(R.string.kizashi_count_error)
    }
}
