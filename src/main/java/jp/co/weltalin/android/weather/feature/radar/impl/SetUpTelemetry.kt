package jp.co.weltalin.android.weather.feature.radar.impl

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.plugin.attribution.getAttribution
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.MapboxInfoDialog.DialogLauncher.showWithManager
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.RESULT_ACTION
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryOptOutResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private const val REQUEST_TELEMETRY = "RadarActivity:REQUEST_TELEMETRY"

/**
 * 地図の情報ボタンとテレメトリー: ボタンで Mapbox の情報ダイアログを開く。初めて開いたときはテレメトリーの
 * 説明を出し、オプトアウトで選んだ設定を地図のテレメトリーに反映する。
 */
internal fun RadarActivityDelegateImpl.setUpTelemetry() {
    val telemetry = binding.mapView.getAttribution().mapAttributionDelegate.telemetry()
    // A change chosen in the opt-out dialog reaches the map, with a toast; Canceled changes nothing.
    activity.supportFragmentManager.setFragmentResultListener(REQUEST_TELEMETRY, activity) { _, result ->
        val action = result.getSerializable(RESULT_ACTION) as TelemetryOptOutResult?
        if (action == TelemetryOptOutResult.Enabled || action == TelemetryOptOutResult.Disabled) {
            telemetry.setUserTelemetryRequestState(action == TelemetryOptOutResult.Enabled)
            Toast.makeText(activity, R.string.wr_opt_in_out_toast, Toast.LENGTH_LONG).show()
        }
    }
    // The dialog tells the observation time of the frame shown, when the mode has frames.
    binding.mapInfoLayout.setOnClickListener {
        activity.lifecycleScope.launch {
            val observation = viewModel.mapTime.first()?.first
            activity.supportFragmentManager.showWithManager(REQUEST_TELEMETRY, telemetry.getUserTelemetryRequestState(), observation, true)
        }
    }
    activity.lifecycleScope.launch {
        SetUpTelemetry2(this@setUpTelemetry, telemetry.getUserTelemetryRequestState())(viewModel.settings.getStream().first().isFinishedTelemetry)
    }
}
