/*
 * Binds the long-forecast module's view by giving its root view the holiday repository and wiring
 * the area link and the vertical, horizontal and feedback buttons. The owner assigns the callbacks
 * after construction. On each click the handler logs through the optional logger first, then
 * reports the chosen mode or area; a callback left null is skipped. beginLayoutTransition animates
 * the parent's next layout change.
 */
package jp.co.weltalin.android.weather.ui.detail.module

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import databinding.ModuleLongForecastBinding
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.core.common.datastore.LongForecastMode
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.repository.PreferenceRepository

internal class LongForecastViewHolder(
    val binding: ModuleLongForecastBinding,
    holidayRepository: HolidayRepository
) : RecyclerView.ViewHolder(binding.root) {

    private val preference: PreferenceService by lazy { PreferenceServiceImpl(PreferenceRepository.instance) }

    var mode: LongForecastMode? = null

    var isAnimated = false

    private val verticalLongForecastAdapter = binding.root.expandedSection
    private val weeklyLongForecastAdapter = binding.root.compactSection

    var logger: OneAreaFragmentLogger? = null
    var onModeChanged: ((LongForecastMode) -> Unit)? = null
    var onAreaSelected: ((String) -> Unit)? = null

    /**
     * The listeners are attached once here but read logger and the callbacks only at click time,
     * so callbacks assigned later, such as after rebinding, still take effect.
     */
    init {
        binding.root.holidayRepository = holidayRepository
        binding.areaLink.setOnClickListener {
            onAreaSelected?.invoke("home")
        }
        binding.vertical.setOnClickListener {
            logger?.onClickLinkList()
            onModeChanged?.invoke(LongForecastMode.VERTICAL)
        }
        binding.horizontal.setOnClickListener {
            logger?.onClickLinkWeekly()
            onModeChanged?.invoke(LongForecastMode.HORIZONTAL)
        }
        binding.feedbackButton.setOnClickListener {
            logger?.onClickFeedback()
        }
    }

    /**
     * Call this just before changing the layout so the parent animates the change. It does nothing
     * while the root has no ViewGroup parent.
     */
    internal fun beginLayoutTransition() {
        (binding.root.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it, AutoTransition()) }
    }
}
