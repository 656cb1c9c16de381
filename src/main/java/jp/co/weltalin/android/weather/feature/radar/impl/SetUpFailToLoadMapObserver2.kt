/*
 * Shows or hides the map load failure view from a (mode, flag) pair and sets its message by mode.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.R
import kotlin.Pair

/**
 * 地図の読み込み失敗時に、レーダーモードに応じたエラーメッセージを出し分ける。
 */
internal suspend fun RadarActivityDelegateImpl.setUpFailToLoadMapObserver2(pair: Pair<RadarMode, Boolean>) {
    val (mode, empty) = pair
    // true makes the view VISIBLE and false makes it GONE.
    binding.failToLoadMapModule.visibility = if (empty) View.VISIBLE else View.GONE
    // Any mode without its own string, such as one not listed here, falls back to the generic
    // wr_load_failed message.
    val errorMessageResId = when (mode) {
        RadarMode.RAIN -> R.string.wr_load_failed_rain
        RadarMode.WIND -> R.string.wr_load_failed_wind
        RadarMode.LIGHTNING -> R.string.wr_load_failed_lightning
        RadarMode.RAIN_SNOW -> R.string.wr_load_failed_rain_snow
        RadarMode.SNOW_DEPTH -> R.string.wr_load_failed_snow_depth
        else -> R.string.wr_load_failed
    }
    // The text is set even while the view is hidden, so it already matches the current mode when
    // it is next shown.
    binding.failToLoadMapModule.setText(errorMessageResId)
}
