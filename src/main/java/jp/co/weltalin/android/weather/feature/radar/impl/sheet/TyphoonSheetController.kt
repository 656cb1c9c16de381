package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.databinding.WrLayoutRadarSheetTyphoonBinding
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.typhoon.TyphoonPagerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.RadarBinding

/**
 * Holds the typhoon sheet's state for [TyphoonStateCollector]: the binding and the collectors' jobs are set when the
 * mode is entered and cleared together when it is left.
 */
internal class TyphoonSheetController(
    val activity: FragmentActivity,
    activityBinding: RadarBinding,
    motionData: Flow<ActionSheetManager.MotionData>,
    val onSheetHeightChanged: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {
    /** Where the sheet stands: [position] its height (0 small, 1 middle, 2 large), [offset] toward the next. */
    data class SheetState(val scrollState: Int, val position: Int, val offset: Float)

    val radarViewModel = activity.viewModels<RadarViewModel>()
    val radarLogger = activity.viewModels<RadarLogger>()
    private val typhoonViewModel by activity.viewModels<TyphoonViewModel>()

    fun typhoonViewModel() = typhoonViewModel

    var binding: WrLayoutRadarSheetTyphoonBinding? = null
    val jobs = mutableListOf<Job>()
    val container = activityBinding.actionSheet
    val sheetLayoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

    var isEmpty = true
    var hasMultipleItems = false

    // The sheet moves by steps here, so each state is settled (scroll state 0).
    val actionSheetState: Flow<SheetState> = motionData.map { SheetState(0, it.phase, it.progress) }
    val sheetOffset: Flow<Float> = motionData.map { (it.phase + it.progress).coerceAtMost(1f) }

    /** Back to the small sheet; pages open it further, an empty sheet stays small. */
    fun resetSheetState() {
        val heights = if (isEmpty) listOf(ActionSheetManager.SheetHeight.SMALL) else ActionSheetManager.SheetHeight.entries.take(3)
        onSheetHeightChanged(ActionSheetManager.SheetHeight.SMALL, heights)
    }

    /** The number of the typhoon whose page is shown ("" with none). */
    fun getSelectedTyphoonNumber(binding: WrLayoutRadarSheetTyphoonBinding): String =
        (binding.typhoonPager.adapter as? TyphoonPagerAdapter)?.items?.getOrNull(binding.typhoonPager.currentItem)?.number.orEmpty()
}

/** Names each typhoon's tab: a numbered typhoon by its number, else by its name. */
internal class TyphoonTabConfigurator(
    private val adapter: TyphoonPagerAdapter,
    private val controller: TyphoonSheetController,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val item = adapter.items[position]
        tab.text = item.number.toIntOrNull()?.let { controller.activity.getString(R.string.wr_radar_typhoon_name, it, item.name) } ?: item.name
    }
}
