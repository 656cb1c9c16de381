/*
 * Enables wind mode in the adapter only when the first availability value and the wind setting are
 * both true, then redraws the adapter.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode
import kotlinx.coroutines.flow.first
import modeswitch.ModeSwitchState

/**
 * 風モードが利用可能かどうかをモード切替の表示に反映する。
 */
internal suspend fun RadarActivityDelegateImpl.updateModeSwitch() {
    val windAvailable = ModeSwitchState.available.first()
    val isWindAvailable = windAvailable && settings.isWindModeEnabled
    modeSwitchAdapter.enabledModes[RadarMode.WIND] = isWindAvailable
    modeSwitchAdapter.update(null)
}
