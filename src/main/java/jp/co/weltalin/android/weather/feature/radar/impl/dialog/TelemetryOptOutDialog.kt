/*
 * Shows a dialog that asks the user to keep or change telemetry consent, and reports the choice
 * through the Fragment Result API. The companion show puts the request key, the current consent
 * state and the origin flag into the arguments. onCreateDialog reads them back, logs a page view
 * and wires the buttons. Each result button posts a TelemetryOptOutResult under the request key to
 * parentFragmentManager, then dismisses. setResultListener is the receiving side, registered on
 * the caller's childFragmentManager. Every dismissal also signals the activity-scoped
 * RadarViewModel.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.databinding.WrDialogTelemetryOptOutBinding
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import logging.LogParameters
import telemetry.TelemetryViewModel
import viewutil.viewBinding

internal class TelemetryOptOutDialog : RadarBaseDialog(2) {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            request: String,
            isEnabled: Boolean,
            fromRadar: Boolean
        ) {
            // Showing after state is saved would make the fragment commit throw, so the request is
            // dropped instead.
            if (fragmentManager.isStateSaved) return
            // The fixed tag stops a second copy from stacking while one is already shown.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            TelemetryOptOutDialog().apply {
                this.arguments = bundleOf(
                    KEY_REQUEST to request,
                    KEY_TELEMETRY_ENABLED to isEnabled,
                    KEY_FROM_RADAR to fromRadar
                )
            }.show(fragmentManager, TAG)
        }

        /**
         * Uses viewLifecycleOwner, so it must be called once the caller's view exists. The
         * listener is removed when that view is destroyed.
         */
        inline fun Fragment.setResultListener(
            request: String,
            crossinline listener: (result: Bundle) -> Unit
        ) =
            childFragmentManager.setFragmentResultListener(request, viewLifecycleOwner) { _, bundle ->
                listener(bundle)
            }

        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_TELEMETRY_ENABLED = "KEY_TELEMETRY_ENABLED"
        private const val KEY_FROM_RADAR = "KEY_FROM_RADAR"

        private const val TAG = "TelemetryOptOutDialog"
    }

    private var binding: WrDialogTelemetryOptOutBinding by viewBinding { }

    private val radarViewModel by activityViewModels<RadarViewModel>()
    private val telemetryViewModel by viewModels<TelemetryViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        binding = WrDialogTelemetryOptOutBinding.inflate(activity.layoutInflater)
        val args = requireArguments()
        val request = args.getString(KEY_REQUEST) ?: ""
        val isEnabled = args.getBoolean(KEY_TELEMETRY_ENABLED, false)
        val fromRadar = args.getBoolean(KEY_FROM_RADAR, false)
        // For example, fromRadar true logs ("detail", "zmradar"), and false logs ("kizashi",
        // "list").
        val logParameters = LogParameters(if (fromRadar) "detail" else "kizashi", if (fromRadar) "zmradar" else "list")
        // pageParams must be set before sendGtm so that the page view carries them.
        telemetryViewModel.pageParams = logParameters
        telemetryViewModel.sendGtm()
        binding.detailButton.setOnClickListener {
            val uri = "https://weather.example/telemetry".toUri()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        binding.optInButton.setOnClickListener {
            // The opt-in button only changes the state when telemetry is off. When telemetry is
            // already on, it reports Canceled.
            parentFragmentManager.setFragmentResult(request, bundleOf(
                RESULT_ACTION to if (isEnabled) {
                    TelemetryOptOutResult.Canceled
                } else {
                    TelemetryOptOutResult.Enabled
                }
            ))
            dismiss()
        }
        binding.optInButton.setText(if (isEnabled) {
            R.string.wr_opt_out_button_positive_enabled
        } else {
            R.string.wr_opt_out_button_positive_disabled
        })
        // This mirrors the opt-in mapping: only when telemetry is on does this button report
        // Disabled, otherwise it reports Canceled.
        binding.optOutButton.setOnClickListener {
            parentFragmentManager.setFragmentResult(
                request,
                bundleOf(
                    RESULT_ACTION to if (isEnabled) {
                        TelemetryOptOutResult.Disabled
                    } else {
                        TelemetryOptOutResult.Canceled
                    }
                )
            )
            dismiss()
        }

        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including ones with no button result. trySend does not suspend,
        // and its result is ignored.
        radarViewModel.dialogDismissEvent.trySend(Unit)
    }
}
