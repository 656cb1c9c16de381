package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.content.Context
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import databinding.ActivityBinding
import databinding.RainSheetBinding
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.RainViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.view.InterceptableFrameLayout
import kotlinx.coroutines.Job

/**
 * 雨ボトムシートのコントローラ
 *
 * The sheet tells the place at the map's center (reverse geocoded) and the rain the radar gives
 * it. The time slider and play are the screen's own (RadarUiHelper); the sheet's time ruler and
 * rain graph views stay out of the build.
 */
internal class RainSheetController(
    val activity: FragmentActivity,
    activityBinding: ActivityBinding,
    private val onSheetHeightChanged: (ActionSheetManager.SheetHeight, List<ActionSheetManager.SheetHeight>) -> Unit,
) {

    // Binding
    val actionSheet: InterceptableFrameLayout = activityBinding.actionSheet
    /**
     * Null while the rain mode is not shown.
     */
    var binding: RainSheetBinding? = null
    /**
     * Activity-scoped, so these are the same instances other users of this activity see.
     */
    val radarViewModel = activity.viewModels<RadarViewModel>()
    val rainViewModel by activity.viewModels<RainViewModel>()
    val actionSheetLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
    )

    // Resource
    val addressSuffix = activity.getString(R.string.wr_description_action_sheet_address_suffix)

    // The collectors started with the sheet, cancelled when it leaves.
    val pendingItems = ArrayList<Job>()

    fun updateSheetHeight(height: ActionSheetManager.SheetHeight, heights: List<ActionSheetManager.SheetHeight>) =
        onSheetHeightChanged(height, heights)

    fun setUpSheetView(context: Context, parent: FrameLayout): RainSheetBinding =
        RainSheetBinding.inflate(android.view.LayoutInflater.from(context), parent, false)
}
