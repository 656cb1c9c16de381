package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ModuleDayForecastBinding
import domain.DetailUiRecordRepository
import forecastdomain.Forecast
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.app.config.OmotenashiIcon
import jp.co.weltalin.android.weather.core.common.util.TimeUtils
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.AreaMessage
import jp.co.weltalin.android.weather.ui.detail.area.IndexUiModel
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel

/**
 * The day forecast module: one [DayForecastViewHolder] (today, tomorrow and the day after, the
 * hourly list), bound with the page's forecast as a [OneAreaFragmentViewModel.ForecastState].
 */
class DayForecastAdapter(
    private val context: Context,
    private val holidayRepository: HolidayRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository,
) : RecyclerView.Adapter<DayForecastViewHolder>() {

    enum class Option { HOURLY, THREE_HOURLY }

    sealed class Event {
        object Expand : Event()
    }

    var logger: OneAreaFragmentLogger? = null
    var onItemClick: (Int) -> Unit = {}
    var onMoreClick: () -> Unit = {}
    var onLinkClick: (Intent) -> Unit = {}
    var animatesFirstDisplay = false
    private var holder: DayForecastViewHolder? = null

    var forecast: Forecast = Forecast.EMPTY
        set(value) { field = value; notifyDataSetChanged() }
    var now: Long = System.currentTimeMillis()
        set(value) { field = value; notifyDataSetChanged() }
    var uiState: OneAreaFragmentViewModel.UiState? = null
    var option: Option = Option.HOURLY
        set(value) { field = value; notifyDataSetChanged() }
    var index: IndexUiModel = IndexUiModel.EMPTY
        set(value) { field = value; notifyDataSetChanged() }
    var alert: Alert? = null
        set(value) { field = value; notifyDataSetChanged() }

    /** The seasonal stickers of the hourly list. */
    var omotenashiIcons: List<OmotenashiIcon> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    fun onEvent(event: Event) {
        if (event is Event.Expand) holder?.toggleExpand()
    }

    /** Stops the module's hourly refresh. */
    fun release() {
        holder?.run { forecastState = null; refreshDayRows() }
    }

    override fun getItemCount() = if (forecast.day.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayForecastViewHolder {
        val binding = ModuleDayForecastBinding.inflate(LayoutInflater.from(context), parent, false)
        return DayForecastViewHolder(binding, holidayRepository, detailUiRecordRepository).also { holder ->
            logger?.let { holder.logger = it }
            val expand = android.view.View.OnClickListener { holder.toggleExpand(); onMoreClick() }
            binding.expandArrow.setOnClickListener(expand)
            binding.hourlyContainer.setOnClickListener(expand)
            this.holder = holder
        }
    }

    override fun onBindViewHolder(holder: DayForecastViewHolder, position: Int) {
        val today = TimeUtils.truncateToDay(now)
        val shown = if (option == Option.THREE_HOURLY) forecast.copy(hour = forecast.hour3) else forecast
        val first = shown.day.firstOrNull()
        val isNight = first?.sunrise != null && first.sunset != null && (now < first.sunrise || now >= first.sunset)
        (holder.itemView.requireViewById<RecyclerView>(R.id.hourly_list).adapter as HourlyForecastListAdapter).omotenashiIcons = omotenashiIcons
        holder.bind(OneAreaFragmentViewModel.ForecastState(today, today, shown.takeIf { it.day.isNotEmpty() }, isNight))
        alert?.let { holder.showAlert(it) }
        index.values.firstOrNull()?.let { (type, _) ->
            val names = context.resources.getStringArray(R.array.index_names)
            val text = index.values.joinToString("  ") { (t, value) -> context.getString(R.string.index_format, names[t.ordinal], value) }
            holder.updateIndex(AreaMessage(type, text, text))
        }
    }
}
