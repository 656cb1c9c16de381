package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import domain.DetailUiRecordRepository
import forecastdomain.Forecast
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.point.PointRainfallData
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.IndexUiModel
import jp.co.weltalin.android.weather.ui.radar.RadarStarter
import unnamed.Area
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import holiday.HolidayRepository

/** Today's and tomorrow's forecast, then the hourly (or 3-hourly) forecast of the area. */
class DayForecastAdapter(
    private val context: Context,
    private val holidayRepository: HolidayRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository,
) : RecyclerView.Adapter<DayForecastAdapter.ViewHolder>() {

    enum class Option { HOURLY, THREE_HOURLY }

    sealed class Event {
        object Expand : Event()
    }

    var logger: OneAreaFragmentLogger? = null
    var onItemClick: (Int) -> Unit = {}
    var onMoreClick: () -> Unit = {}
    var onLinkClick: (Intent) -> Unit = {}
    var animatesFirstDisplay = false
    private var expanded = false

    var forecast: Forecast = Forecast.EMPTY
        set(value) { field = value; notifyDataSetChanged() }
    var now: Long = System.currentTimeMillis()
        set(value) { field = value; notifyDataSetChanged() }
    var uiState: OneAreaFragmentViewModel.UiState? = null
    var option: Option = Option.HOURLY
        set(value) { field = value; notifyDataSetChanged() }
    var index: IndexUiModel = IndexUiModel.EMPTY
        set(value) { field = value; notifyDataSetChanged() }
    var pointRain: PointRainfallData = PointRainfallData.EMPTY
        set(value) { field = value; notifyDataSetChanged() }
    var area: Area? = null

    fun onEvent(event: Event) {
        if (event is Event.Expand) { expanded = true; notifyDataSetChanged() }
    }

    fun release() {}

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = if (forecast.day.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            id = R.id.day_forecast_module
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.root.removeAllViews()
        forecast.day.take(2).forEachIndexed { index, day ->
            val label = context.getString(if (index == 0) R.string.today else R.string.tomorrow)
            holder.root.addView(ModuleViews.row(context, 18f).apply {
                text = context.getString(
                    R.string.day_forecast_format, label, DateFormat.format("M/d", day.date), day.weatherLabel,
                    day.tempMax.value?.toString() ?: "-", day.tempMin.value?.toString() ?: "-", precipText(day),
                )
                if (holidayRepository.isHoliday(day.date)) setTextColor(Color.RED)
                setOnClickListener { onItemClick(index) }
            })
        }
        if (index.values.isNotEmpty()) {
            val names = context.resources.getStringArray(R.array.index_names)
            holder.root.addView(ModuleViews.row(context, 14f).apply {
                text = index.values.joinToString("  ") { (type, value) -> context.getString(R.string.index_format, names[type.ordinal], value) }
            })
        }
        if (pointRain.rain) {
            holder.root.addView(ModuleViews.row(context).apply {
                setText(R.string.point_rain_soon)
                setOnClickListener { onLinkClick(RadarStarter.createRadarIntent(context, area, RadarMode.RAIN, "detail", null)) }
            })
        }
        val hours = if (option == Option.HOURLY) forecast.hour else forecast.hour3
        hours.filter { it.time >= now - HOUR }.take(if (expanded) hours.size else ROWS).forEach { hour ->
            holder.root.addView(hourRow(hour))
        }
        if (!expanded && hours.size > ROWS) {
            holder.root.addView(ModuleViews.row(context).apply {
                setText(R.string.more)
                setOnClickListener { onEvent(Event.Expand); onMoreClick() }
            })
        }
    }

    private fun hourRow(hour: Forecast.HourlyForecast): TextView = ModuleViews.row(context, 14f).apply {
        text = context.getString(
            R.string.hourly_forecast_format, DateFormat.format("H:mm", hour.time), hour.weatherLabel,
            hour.temp, hour.precipProbability, hour.precip,
        )
    }

    private fun precipText(day: Forecast.DailyForecast) = when (val p = day.precipProbability) {
        is Forecast.PrecipProbability.Value -> "${p.value}%"
        Forecast.PrecipProbability.Unknown -> "-"
    }

    private companion object {
        const val ROWS = 6
        const val HOUR = 60 * 60 * 1000L
    }
}
