/*
 * Maps each action sheet state onto the snow-depth sheet's views. It adds sheetState and offset
 * into one progress value and splits that into alphaCollapse (progress clamped to 0..1) and
 * alphaRest (progress minus 1, clamped to 0..1). These two values drive alpha, heights, margins,
 * text sizes and scale by interpolating between controller dimensions. It also tells the view
 * models when the sheet opens, closes or sits at sheetState 2, and does nothing until a binding
 * exists.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import androidx.compose.ui.util.lerp

internal class ActionSheetStateObserver(
    private val controller: SnowDepthSheetController,
) : suspend (ActionSheetManager.ActionSheetState) -> Unit {
    override suspend fun invoke(value: ActionSheetManager.ActionSheetState) {
        val b = controller.binding ?: return
        run {
            // For example, sheetState 1 with offset 0.5 gives progress 1.5, so alphaCollapse is 1
            // and alphaRest is 0.5.
            val progress = value.sheetState + value.offset
            // This runs on every emission with dragState 0 and sheetState 2, not only when that
            // combination first appears.
            if (value.dragState == 0 && value.sheetState == 2) {
                controller.radarViewModel().refreshLocation()
            }
            val viewModel = controller.snowDepthViewModel()
            val open = progress > 0f
            // The new flag is compared with the stored one, so the address is fetched or cleared
            // only when progress crosses 0, not on every drag step.
            if (viewModel.sheetOpen != open) {
                if (open) {
                    // No fetch happens while lastCenter is null.
                    viewModel.lastCenter?.let(viewModel::fetchLocationAddress)
                } else {
                    viewModel.address.tryEmit(GeocodeResult.EMPTY)
                }
                viewModel.sheetOpen = open
            }
            val alphaCollapse = progress.coerceIn(0f, 1f)
            listOf(
                b.goDetail,
                b.snowDepthGraph,
                b.forecastText,
                b.forecastError,
                b.addressArea,
                b.addressIcon,
                b.addressText,
                b.addressError,
            ).forEach { view -> view.alpha = alphaCollapse }
            run {
                // Only sheetState 0 disables these two views, so they are enabled at any other
                // state even while still partly faded.
                val enable = value.sheetState != 0
                b.forecastText.isEnabled = enable
                b.addressArea.isEnabled = enable
            }
            val alphaRest = (progress - 1f).coerceIn(0f, 1f)
            listOf(
                b.rainStrength,
                b.graphIndicator,
                b.graphBackground,
            ).forEach { view -> view.alpha = alphaRest }
            b.timeSeek.updateLayoutParams {
                // At sheetState 0 the height goes from small to middle as progress goes from 0 to
                // 1. At any other state it goes from middle to large, so progress 1.5 sits halfway
                // between middle and large.
                height = when (value.sheetState) {
                    0 -> lerp(controller.sheetSmallHeight, controller.sheetMiddleHeight, alphaCollapse)
                    else -> lerp(controller.sheetMiddleHeight, controller.sheetLargeHeight, alphaRest)
                }.toInt()
            }
            b.snowDepthGraph.setActionSheetMotionOffset(alphaRest)
            b.snowDepthGraph.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = lerp(controller.graphBottomMarginStart, controller.graphBottomMarginEnd, alphaRest).toInt()
            }
            val sizeSmall = lerp(controller.smallTextSizeStart, controller.smallTextSizeEnd, alphaRest)
            sequenceOf(
                b.timeLabelMinute,
                b.timeLabelHour,
                b.timeLabelColon,
            ).forEach { view -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeSmall) }
            val marginState = lerp(controller.textMarginStart, controller.textMarginEnd, alphaRest).toInt()
            b.timeLabelDayOfWeek.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd = marginState
            }
            b.timeLabelState.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = marginState
            }
            val sizeTime = lerp(controller.timeTextSizeStart, controller.timeTextSizeEnd, alphaRest)
            b.timeLabelDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeTime)
            val sizeDay = lerp(controller.dayTextSizeStart, controller.dayTextSizeEnd, alphaRest)
            sequenceOf(
                b.timeLabelDayOfWeek,
                b.timeLabelState,
            ).forEach { view -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeDay) }
            run {
                // Root width is halved with integer division. At alphaRest 0.5 the colon's end
                // margin equals insetBase, and at 1 it is twice insetBase. The width comes from
                // the last layout and is 0 before the root is first laid out.
                val center = b.root.width / 2
                val insetBase = center - controller.timeRulerInsetStart - controller.timeRulerInsetEnd
                b.timeLabelColon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = (insetBase * alphaRest * 2).toInt()
                }
            }
            run {
                // At alphaRest 1 the forecast views scale to keyWidthExpanded / keyWidthCollapsed;
                // at 0 they stay at full size.
                val scale = lerp(1f, controller.keyWidthExpanded / controller.keyWidthCollapsed, alphaRest)
                b.forecastText.scaleX = scale
                b.forecastText.scaleY = scale
                b.forecastError.scaleX = scale
                b.forecastError.scaleY = scale
            }
            run {
                val center = b.root.width / 2
                // The reload button's start margin moves from just past timeLabelState (its
                // laid-out width, plus the margin computed above, plus trailingGap) to the
                // expanded position as alphaRest goes from 0 to 1.
                val satBase = b.timeLabelState.width + marginState + controller.trailingGap
                val satExpanded = center - controller.dayInsetEnd - controller.dayInsetStart
                b.reloadButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = lerp(satBase, satExpanded, alphaRest).toInt()
                }
            }
        }
    }
}
