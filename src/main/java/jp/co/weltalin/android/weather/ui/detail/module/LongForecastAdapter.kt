package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import domain.DetailUiRecordRepository
import forecastdomain.Forecast
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel

/** The forecast of the coming days, as a list (vertical) or side by side (horizontal), with a switch. */
class LongForecastAdapter(
    private val context: Context,
    private val holidayRepository: HolidayRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository,
) : RecyclerView.Adapter<LongForecastAdapter.ViewHolder>() {

    var logger: OneAreaFragmentLogger? = null
    var onLinkClick: (Intent) -> Unit = {}
    var onModeChange: (LongForecastMode) -> Unit = {}
    var uiState: OneAreaFragmentViewModel.UiState? = null

    private var state: OneAreaFragmentViewModel.LongForecastUiState? = null

    /** The mode the user switched to on this page, over the saved one. */
    private var mode: LongForecastMode? = null

    fun submit(state: OneAreaFragmentViewModel.LongForecastUiState, animates: Boolean) {
        this.state = state
        notifyDataSetChanged()
    }

    class ViewHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = if (state?.forecast?.day.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            id = R.id.long_forecast_module
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val state = state ?: return
        val current = mode ?: state.mode
        holder.root.removeAllViews()
        holder.root.addView(ModuleViews.row(context).apply {
            id = R.id.long_forecast_mode_switch
            setText(if (current == LongForecastMode.VERTICAL) R.string.long_forecast_horizontal else R.string.long_forecast_vertical)
            setOnClickListener {
                val next = if (current == LongForecastMode.VERTICAL) LongForecastMode.HORIZONTAL else LongForecastMode.VERTICAL
                mode = next
                onModeChange(next)
                notifyItemChanged(0)
            }
        })
        val days = LinearLayout(context).apply {
            id = R.id.long_forecast_days
            orientation = if (current == LongForecastMode.VERTICAL) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        }
        state.forecast.day.forEach { day ->
            days.addView(ModuleViews.row(context, 14f).apply {
                val separator = if (current == LongForecastMode.VERTICAL) "  " else "\n"
                text = listOf(
                    DateFormat.format("M/d(E)", day.date), day.weatherLabel,
                    "${day.tempMax.value ?: "-"}/${day.tempMin.value ?: "-"}",
                ).joinToString(separator)
                if (holidayRepository.isHoliday(day.date)) setTextColor(Color.RED)
            })
        }
        holder.root.addView(days)
    }
}
