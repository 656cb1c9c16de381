/*
 * Either signals the view model's telemetryEvents or, when not enabled, shows
 * TelemetryLicenseDialog with a fixed request key.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryLicenseDialog

class SetUpTelemetry2 constructor(
    private val delegate: RadarActivityDelegateImpl,
    private val isTelemetryEnabled: Boolean,
) {
    suspend operator fun invoke(
        enabled: Boolean,
    ) {
        // trySend never suspends and its result is ignored, so an event the channel cannot accept
        // is dropped.
        if (enabled) {
            // 有効: イベント送信
            delegate.viewModel.telemetryEvents.trySend(Unit)
        } else {
            // 無効: ダイアログ表示
            TelemetryLicenseDialog.show(
                delegate.activity.supportFragmentManager,
                "RadarActivity:REQUEST_TELEMETRY",
                isTelemetryEnabled,
                true,
            )
        }
    }
}
