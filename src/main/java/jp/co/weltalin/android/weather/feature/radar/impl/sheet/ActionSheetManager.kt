package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.feature.radar.R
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

    private val smallHeight = activity.resources.getDimensionPixelSize(R.dimen.wr_radar_sheet_height_small)

    /** The heights the sheet shown offers; the first one is taken when it has no other. */
    var sheetHeights: List<SheetHeight> = emptyList()
        private set

    val snowCoverSheetController = SnowCoverSheetController(activity, binding, ::setHeightSupplier)

    val rainSheetController = RainSheetController(activity, binding, ::setHeightSupplier)

    private fun setHeightSupplier(height: SheetHeight, heights: List<SheetHeight>) {
        sheetHeights = heights
        // A height missing from the list replaces the steps without moving the sheet.
        if (height !in heights) return
        binding.actionSheet.updateLayoutParams {
            this.height = when (height) {
                SheetHeight.SMALL -> smallHeight
                SheetHeight.MIDDLE -> binding.root.height / 2
                SheetHeight.LARGE, SheetHeight.FULL -> binding.root.height
            }
        }
    }
}
