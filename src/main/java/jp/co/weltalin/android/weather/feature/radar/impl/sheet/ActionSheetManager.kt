package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.RadarBinding

/**
 * 雨雲レーダー画面のアクションシート。モードごとのシートのコントローラーを持ち、表示中のシートが求める高さにする。
 */
internal class ActionSheetManager(activity: FragmentActivity, private val binding: RadarBinding) {

    enum class SheetHeight {
        SMALL,
        MIDDLE,
        LARGE,
        FULL
    }

    /** Where the sheet stands: [phase] the height it is at (0 small, 1 middle, 2 large) and [progress] toward the next. */
    data class MotionData(val phase: Int, val progress: Float)

    /** The snow-depth sheet's names for the motion: [offset] toward the next height, [sheetState] the height, [dragState] 0 at rest. */
    data class ActionSheetState(val offset: Float, val sheetState: Int, val dragState: Int)

    /** The sheet's motion, for the sheets that follow it. */
    val motionData = MutableStateFlow(MotionData(0, 0f))

    private val smallHeight = activity.resources.getDimensionPixelSize(R.dimen.wr_radar_sheet_height_small)

    /** The heights the sheet shown offers; the first one is taken when it has no other. */
    var sheetHeights: List<SheetHeight> = emptyList()
        private set

    val snowCoverSheetController = SnowCoverSheetController(activity, binding, ::setHeightSupplier)

    val rainSheetController = RainSheetController(activity, binding, motionData, ::setHeightSupplier)

    val typhoonSheetController = TyphoonSheetController(activity, binding, motionData, ::setHeightSupplier)

    val lightningSheetController = LightningSheetController(activity, binding, ::setHeightSupplier)

    val rainSnowSheetController = RainSnowSheetController(activity, binding, ::setHeightSupplier)

    val snowDepthSheetController = SnowDepthSheetController(activity, binding, motionData, ::setHeightSupplier)

    val windSheetController = WindSheetController(activity, binding, motionData, ::setHeightSupplier)

    private fun setHeightSupplier(height: SheetHeight, heights: List<SheetHeight>) {
        sheetHeights = heights
        // A height missing from the list replaces the steps without moving the sheet.
        if (height !in heights) return
        motionData.value = MotionData(height.ordinal, 0f)
        binding.actionSheet.updateLayoutParams {
            this.height = when (height) {
                SheetHeight.SMALL -> smallHeight
                SheetHeight.MIDDLE -> binding.root.height / 2
                // All the height above the sheet's bottom (the screen's height would push its top off the screen).
                SheetHeight.LARGE, SheetHeight.FULL -> binding.actionSheet.bottom
            }
        }
    }
}
