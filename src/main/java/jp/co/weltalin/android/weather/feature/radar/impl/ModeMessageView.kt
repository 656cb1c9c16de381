/*
 * An empty string, such as the one emitted for a mode without a message source, hides the module
 * while still setting its text.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.core.view.isVisible

/**
 * モードのメッセージをビューに反映する。空文字の場合はビューごと非表示にする。
 */
internal suspend fun RadarActivityDelegateImpl.showModeMessage(message: String) {
    binding.modeMessageModule.isVisible = message.isNotEmpty()
    binding.modeMessageModule.setText(message)
}
