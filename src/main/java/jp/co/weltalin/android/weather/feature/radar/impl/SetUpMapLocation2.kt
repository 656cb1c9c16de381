/*
 * Picks the current-location icon and its tint from the map location state, using three icon
 * variants. Fine and coarse precision share an icon, so precision never changes the look. The link
 * color is used unless location permission is missing.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.content.res.ColorStateList
import com.google.protobuf.ThemeColors
import jp.co.weltalin.android.weather.feature.common.R

/**
 * 位置情報の権限やマップの位置に対応したマークを設定する。
 */
private suspend fun RadarActivityDelegateImpl.setUpMapLocation2(state: RadarViewModel.MapLocationState) {
    // Every branch sets both image and tint, so moving between states never leaves an earlier
    // state's tint on the icon.
    when (state) {
        // マップの位置が端末の位置と一致している
        RadarViewModel.MapLocationState.MATCH_CENTER_FINE,
        RadarViewModel.MapLocationState.MATCH_CENTER_COARSE -> {
            binding.currentLocationIcon.setImageResource(R.drawable.wr_ic_current_location)
            binding.currentLocationIcon.imageTintList = ColorStateList.valueOf(
                ThemeColors.resolveColor(context, R.attr.colorTextLink)
            )
        }
        // 位置情報の権限は許可されているが、マップの位置が端末の位置とは異なる
        RadarViewModel.MapLocationState.PERMITTED_FINE,
        RadarViewModel.MapLocationState.PERMITTED_COARSE -> {
            // The outline variant keeps the link color, so it differs from the centred state only
            // by shape.
            binding.currentLocationIcon.setImageResource(R.drawable.wr_ic_current_location_outline)
            binding.currentLocationIcon.imageTintList = ColorStateList.valueOf(
                ThemeColors.resolveColor(context, R.attr.colorTextLink)
            )
        }
        // 位置情報の権限が許可されていない
        RadarViewModel.MapLocationState.NO_PERMISSION -> {
            // This is the only state with the secondary color, which dims the control.
            binding.currentLocationIcon.setImageResource(R.drawable.wr_ic_current_location_off)
            binding.currentLocationIcon.imageTintList = ColorStateList.valueOf(
                ThemeColors.resolveColor(context, R.attr.colorTextSecondary)
            )
        }
    }

}
