package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import domain.DetailUiRecordRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel

/**
 * The forecast of the days after tomorrow: one [LongForecastViewHolder] around a
 * [LongForecastView], a list (vertical) or side by side (horizontal), with its mode switch.
 */
internal class LongForecastAdapter(
    private val context: Context,
    private val holidayRepository: HolidayRepository,
    private val detailUiRecordRepository: DetailUiRecordRepository,
) : RecyclerView.Adapter<LongForecastViewHolder>() {

    var logger: OneAreaFragmentLogger? = null
    var onLinkClick: (Intent) -> Unit = {}
    var onModeChange: (LongForecastMode) -> Unit = {}
    var uiState: OneAreaFragmentViewModel.UiState? = null

    private var state: OneAreaFragmentViewModel.LongForecastUiState? = null
    private var animates = false

    fun submit(state: OneAreaFragmentViewModel.LongForecastUiState, animates: Boolean) {
        this.state = state
        this.animates = animates
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (state?.forecast?.day.isNullOrEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LongForecastViewHolder {
        val view = LongForecastView(context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimationRootView(parent)
            logger?.let(::setLogger)
            setOnClickUrl { onLinkClick(Intent(context, BrowserActivity::class.java).setData(Uri.parse(it))) }
            setOnModeRequested { onModeChange(it) }
        }
        return LongForecastViewHolder(view.binding, holidayRepository).also {
            it.logger = logger
            it.onModeChanged = { mode -> onModeChange(mode) }
        }
    }

    override fun onBindViewHolder(holder: LongForecastViewHolder, position: Int) {
        val state = state ?: return
        if (animates && holder.mode != null && holder.mode != state.mode) holder.beginLayoutTransition()
        holder.mode = state.mode
        holder.isAnimated = animates
        holder.binding.root.render(state)
    }
}
