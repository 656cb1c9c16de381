/*
 * Applies a new radar status: stores it on the delegate, copies the wind, rain/snow and snow-depth
 * flags into the mode switch adapter and refreshes it, then falls back to RAIN if the selected
 * mode is now disabled.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import radarstatus.RadarStatusState

/**
 * [RadarActivityDelegateImpl.setUpRadarStatus]
 */
class SetUpRadarStatus1 constructor(
    private val delegate: RadarActivityDelegateImpl,
) {
    suspend operator fun invoke(
        status: RadarStatusState,
    ) {
        // ステータスを保持
        delegate.radarStatus = status
        // 風はステータスの可否に従う
        val wind = status.wind
        // アダプタ再構築
        delegate.modeSwitchAdapter.apply {
            modeEnabled[RadarMode.WIND] = wind
            modeEnabled[RadarMode.RAIN_SNOW] = status.rainSnow
            modeEnabled[RadarMode.SNOW_DEPTH] = status.snowDepth
        }.update(null)
        // 選択している設定で有効でなくなったものはフォールバック
        val mode = delegate.viewModel.mode
        // mode is read once before any change, so only one of these checks can match; e.g. WIND
        // selected with wind false becomes RAIN.
        if (mode == RadarMode.RAIN_SNOW && !status.rainSnow) {
            delegate.viewModel.mode = RadarMode.RAIN
        }
        if (mode == RadarMode.SNOW_DEPTH && !status.snowDepth) {
            delegate.viewModel.mode = RadarMode.RAIN
        }
        if (mode == RadarMode.WIND && !wind) {
            delegate.viewModel.mode = RadarMode.RAIN
        }
    }
}
