/*
 * Drives the wind sheet's views from the action sheet's drag offset in two stages. Offsets 0 to 1
 * fade in the foreground controls. Offsets 1 to 2 fade in the detail labels, grow the time text,
 * and move the colon and reload button. Crossing offset 0 switches the view model between hidden
 * and the selected point. The state label width measured during stage one positions the reload
 * button in stage two.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import interpolation.InterpolationUtils
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel

internal fun WindSheetController.applyActionSheetMotion(motionData: ActionSheetManager.MotionData) {
    val binding = binding ?: return
    // Position plus fraction gives one continuous offset; for example, position 1 with
    // positionOffset 0.5 gives 1.5.
    val offset = motionData.position + motionData.positionOffset
    val isCollapsed = motionData.position == 0

    val windViewModel = viewModel
    // The isExpanded flag makes each branch run once per crossing of offset 0, not on every motion
    // frame.
    when {
        windViewModel.isExpanded && offset <= 0f -> {
            // Show hidden
            windViewModel.uiState.tryEmit(WindViewModel.WindUiState.HIDDEN)
            windViewModel.isExpanded = false
        }
        !windViewModel.isExpanded && offset > 0f -> {
            // Show current
            windViewModel.selectedPoint?.let { windViewModel.selectPoint(it) }
            windViewModel.isExpanded = true
        }
    }

    val foregroundAlpha = offset.coerceIn(0f, 1f)
    listOf(
        binding.timeBadge,
        binding.timeBadgeFrame,
        binding.locationMarker,
        binding.overlayControl,
        binding.sheetButton,
        binding.overlayIcon,
        binding.windGraph
    ).forEach { it.alpha = foregroundAlpha }
    // Enabled only once position leaves 0, so the button stays disabled while it is still fading
    // in.
    binding.sheetButton.isEnabled = !isCollapsed

    // Rises only past offset 1: offset 1.5 gives foregroundAlpha 1 and backgroundAlpha 0.5.
    val backgroundAlpha = (offset - 1f).coerceIn(0f, 1f)
    listOf(
        binding.windDirection,
        binding.windSpeed,
        binding.windSpeedUnit,
        binding.windDescription,
        binding.graphIndicator,
        binding.graphBackground
    ).forEach { it.alpha = backgroundAlpha }

    binding.timeSeek.updateLayoutParams {
        // The collapsed stage ends at timeTextForegroundSize, where the next stage starts, so the
        // height does not jump at position 1.
        height = if (isCollapsed) {
            InterpolationUtils.lerp(timeTextMainSize, timeTextForegroundSize, foregroundAlpha)
        } else {
            InterpolationUtils.lerp(timeTextForegroundSize, timeTextSubSize, backgroundAlpha)
        }.toInt()
    }

    binding.windGraph.setActionSheetMotionOffset(backgroundAlpha)
    binding.windGraph.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        bottomMargin = if (isCollapsed) {
            InterpolationUtils.lerp(windGraphBackTranslationY, windGraphTranslationY, foregroundAlpha)
        } else {
            InterpolationUtils.lerp(windGraphTranslationY, windGraphForeTranslationY, backgroundAlpha)
        }.toInt()
    }

    val timeTextSize = InterpolationUtils.lerp(fontSizeTime, fontSizeTimeMain, backgroundAlpha)
    listOf(binding.timeLabelColon, binding.timeLabelHour, binding.timeLabelMinute)
        .forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize) }
    startMargin(backgroundAlpha)
        .let { margin ->
            binding.timeLabelDayOfWeek.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginEnd = margin }
            binding.timeLabelState.updateLayoutParams<ViewGroup.MarginLayoutParams> { marginStart = margin }
        }
    binding.timeLabelDate.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        InterpolationUtils.lerp(fontSizeDate, fontSizeDateMain, backgroundAlpha)
    )
    val dayTextSize = InterpolationUtils.lerp(fontSizeDay, fontSizeDayMain, backgroundAlpha)
    listOf(binding.timeLabelDayOfWeek, binding.timeLabelState)
        .forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, dayTextSize) }

    // コロン位置調整
    val colonOffsetX = ((binding.root.width / 2) - timeButtonOffset - timeWidth) * backgroundAlpha
    binding.timeLabelColon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        marginEnd = (colonOffsetX * 2).toInt()
    }

    // 表示倍率
    val dayTimeScale = InterpolationUtils.lerp(1f, timeTextAlphaScale / timeTextScaleAlpha, backgroundAlpha)
    binding.timeBadge.scaleX = dayTimeScale
    binding.timeBadge.scaleY = dayTimeScale
    binding.timeBadgeFrame.scaleX = dayTimeScale
    binding.timeBadgeFrame.scaleY = dayTimeScale

    // 状態ラベルの幅を保持する
    if(backgroundAlpha == 0f) {
        // Captured only while the details are invisible, so stage two uses the label width
        // measured at the smaller day text size.
        weatherUpdateMargin = binding.timeLabelState.width
    }

    // 更新ボタン位置調整
    val start = startMargin(backgroundAlpha) + weatherUpdateMargin
    // At backgroundAlpha 1 the start terms cancel, so marginStart becomes root.width / 2 -
    // iconSize - iconPadding + iconMargin; at 0 it is start + iconMargin.
    val buttonOffsetX = ((binding.root.width / 2) - start - iconSize - iconPadding) * backgroundAlpha
    binding.reloadButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        marginStart = (buttonOffsetX + start + iconMargin).toInt()
    }
}

/**
 * Shared by the time labels and the reload button, so both use the same interpolated start margin.
 */
private fun WindSheetController.startMargin(offset: Float): Int {
    return InterpolationUtils.lerp(timeStartMargin, timeStartMainMargin, offset).toInt()
}
