/*
 * Lays out the rain sheet from a drag position equal to phase plus progress. Positions from 0 to 1
 * fade in the Small-to-Middle content, and positions from 1 to 2 fade in the Middle-to-Large
 * content. Each call first syncs the view model's open flag, requesting a point update on opening
 * and emitting NONE on closing. It then interpolates heights, margins, text sizes, scales and the
 * reload button position with lerp from the controller's dimension fields.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.util.TypedValue
import android.view.ViewGroup
import androidx.compose.ui.util.lerp
import androidx.core.view.updateLayoutParams
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

internal fun RainSheetController.applySheetMotion(motion: ActionSheetManager.MotionData) {
    val binding = this.binding ?: return
    // For example, phase 1 with progress 0.4 gives location 1.4.
    val location = motion.phase + motion.progress

    // シートの開閉状態が変わったら地点の選択状態を更新する
    val viewModel = this.rainViewModel
    val isOpen = location > 0f
    // The view model is touched only when the open state flips, so repeated motion events while
    // open do not re-request the point.
    if (viewModel.isSheetOpen != isOpen) {
        if (isOpen) {
            // 地点選択状態にする
            viewModel.lastCenter?.let {
                viewModel.updatePoint(it)
            }
        } else {
            viewModel.addressFlow.tryEmit(GeocodeResult.NONE)
        }
        viewModel.isSheetOpen = isOpen
    }

    // アルファ値はSmall <-> Middle で使う
    val alpha = location.coerceIn(0f, 1f)

    listOf(
        binding.datePickerText, binding.forecastError, binding.addressArea, binding.fadingView,
        binding.addressLabel, binding.addressError, binding.goDetail, binding.timeGraph
    ).forEach {
        it.alpha = alpha
    }

    // The picker and address row take input only outside phase 0, even though they begin fading in
    // during that phase.
    binding.datePickerText.isEnabled = motion.phase != 0
    binding.addressArea.isEnabled = motion.phase != 0

    // アルファ値はMiddle <-> Large で使う
    val alphaSecond = (location - 1f).coerceIn(0f, 1f)

    // At location 1.4, alpha is 1 and alphaSecond is 0.4, so the first group is fully opaque while
    // these views are at 40 percent.
    listOf(binding.rainStrength, binding.graphIndicator, binding.graphBackground).forEach {
        it.alpha = alphaSecond
    }

    // シークバー領域の高さ
    val seekAreaHeight = if (motion.phase == 0) {
        // Phase 0 goes from Small to Middle by alpha, and other phases go from Middle to Large by
        // alphaSecond, so the height meets at Middle when location is 1.
        lerp(seekAreaHeightSmall, seekAreaHeightMiddle, alpha)
    } else {
        lerp(seekAreaHeightMiddle, seekAreaHeightLarge, alphaSecond)
    }
    binding.timeSeek.updateLayoutParams<ViewGroup.LayoutParams> {
        height = seekAreaHeight.toInt()
    }

    // グラフの位置変化
    with(binding.timeGraph) {
        this.setActionSheetMotionOffset(alphaSecond)
        val margin = lerp(graphMarginBottomMiddle, graphMarginBottomLarge, alphaSecond).toInt()
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = margin
        }
    }

    val timeSize = lerp(timeTextSizeMiddle, timeTextSizeLarge, alphaSecond)
    listOf(binding.timeLabelColon, binding.timeLabelHour, binding.timeLabelMinute).forEach {
        // The unit is pixels, so the interpolated dimension fields are applied as raw px values.
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeSize)
    }

    // 時刻部分のマージン
    val marginStart = lerp(timeMarginMiddle, timeMarginLarge, alphaSecond).toInt()
    binding.timeLabelDayOfWeek.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        this.marginEnd = marginStart
    }
    binding.timeLabelState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        this.marginStart = marginStart
    }

    val dateSize = lerp(dateTextSizeMiddle, dateTextSizeLarge, alphaSecond)
    binding.timeLabelDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateSize)

    val stateSize = lerp(stateTextSizeMiddle, stateTextSizeLarge, alphaSecond)
    listOf(binding.timeLabelDayOfWeek, binding.timeLabelState).forEach {
        it.setTextSize(TypedValue.COMPLEX_UNIT_PX, stateSize)
    }

    // 中央に対する時刻部分の移動量
    with(binding.timeLabelColon) {
        // The colon's end margin grows from 0 to twice dateStart, e.g. dateStart 100 at
        // alphaSecond 0.5 gives 100.
        val dateStart = binding.root.width / 2 - dateStartFromCenter - dateMarginStart
        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.marginEnd = (dateStart * alphaSecond * 2).toInt()
        }
    }

    // デートピッカーのスケールアニメーション
    val scale = lerp(
        1f,
        forecastTextSizeLarge / forecastTextSizeMiddle,
        alphaSecond
    )
    binding.datePickerText.scaleX = scale
    binding.datePickerText.scaleY = scale
    binding.forecastError.scaleX = scale
    binding.forecastError.scaleY = scale

    // リロードボタンの位置調整
    with(binding.reloadButton) {
        // The width is captured only when alphaSecond is exactly 0, so during the Middle-to-Large
        // transition the last captured value stays fixed even as text sizes change.
        if (alphaSecond == 0f) {
            // Middle以下の時の状態ラベルの幅を保持する
            timeLabelHourWidth = binding.timeLabelState.width
        }

        // 状態ラベルの終端位置
        val timeLabelStartMargin = timeLabelHourWidth + lerp(timeMarginMiddle, timeMarginLarge, alphaSecond).toInt()

        // リロードボタンの移動量
        val move = binding.root.width / 2 - timeLabelStartMargin - reloadButtonWidth - reloadMarginEndLarge

        updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Starting from timeLabelStartMargin plus reloadMarginStartMiddle, the margin adds
            // move scaled by alphaSecond, e.g. 50 with move 200 at 0.5 gives 150 plus
            // reloadMarginStartMiddle.
            this.marginStart = (timeLabelStartMargin + move * alphaSecond + reloadMarginStartMiddle).toInt()
        }
    }
}
