/*
 * Shows a dialog that lets the user keep or stop Mapbox telemetry event collection. It logs a view
 * event when created and signals the host activity's ZoomRadarViewModel when dismissed. The
 * companion's show passes a request key in the arguments. onCreateDialog reads that key and the
 * current collection state, then hands both to the button listeners. A parent fragment receives
 * results under that key through observeResult, which listens on that fragment's
 * childFragmentManager.
 */
package jp.co.weltalin.android.weather.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.mapbox.common.TelemetryUtils

import databinding.FragmentTelemetryOptOutBinding

import jp.co.weltalin.android.weather.log.logger.KizashiTimelineLogger
import jp.co.weltalin.android.weather.log.logger.TelemetryOptOutDialogLogger
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.module.DetailModuleClickListener
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarActivity
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.util.extension.autoCleared

class TelemetryOptOutDialog: DialogFragment() {

    companion object {

        fun observeResult(fragment: Fragment, requestKey: String, onResult: (result: Bundle) -> Unit) {
            // Tying the listener to viewLifecycleOwner means this must be called once the
            // fragment's view exists, and the registration ends when that view is destroyed.
            fragment.childFragmentManager.setFragmentResultListener(requestKey, fragment.viewLifecycleOwner) { _: String, result: Bundle ->
                onResult(result)
            }
        }

        fun show(fragmentManager: FragmentManager, requestKey: String) {
            // Showing after state is saved would make the commit throw, and the tag check stops a
            // second copy from stacking, for example on a double tap.
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag("TelemetryOptOutDialog") != null) {
                return
            }
            TelemetryOptOutDialog().apply {
                arguments = bundleOf(
                    "KEY_REQUEST" to requestKey
                )
            }.show(fragmentManager, "TelemetryOptOutDialog")
        }
    }

    var binding: FragmentTelemetryOptOutBinding by autoCleared()
        private set
    /**
     * activityViewModels returns the instance owned by the host activity, so the dismiss signal
     * reaches the activity's own channel.
     */
    private val viewModel by activityViewModels<ZoomRadarViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        val activity = requireActivity()

        binding = FragmentTelemetryOptOutBinding.inflate(activity.layoutInflater)

        // The logger is shared with the host activity's view model
        val telemetry = when(activity) {
            is KizashiActivity -> activityViewModels<KizashiTimelineLogger>().value.telemetryOptOutDialogLogger
            is ZoomRadarActivity -> activityViewModels<ZoomRadarActivityLogger>().value.telemetryOptOutDialogLogger
            else -> activityViewModels<ZoomRadarActivityLogger>().value.telemetryOptOutDialogLogger
        }
        // The providers are invoked on every onCreateDialog, so a dialog recreated after a
        // configuration change logs its view again.
        telemetry.ultProvider.invoke().logView(telemetry.paramsProvider.invoke(), *TelemetryOptOutDialogLogger.createLinks(0..2))

        // The state is read once, so the button text and both listeners keep this snapshot while
        // the dialog stays open.
        val isEnabled = TelemetryUtils.getEventsCollectionState()

        // A missing key falls back instead of throwing.
        val requestKey = requireArguments().getString("KEY_REQUEST") ?: ""

        binding.detailButton.setOnClickListener(
            DetailModuleClickListener(1, telemetry, activity)
        )

        binding.optInButton.setOnClickListener(
            OptInButtonClickListener(
                telemetry,
                this,
                isEnabled,
                requestKey
            )
        )

        // For example, when collection is on, isEnabled is true and the label becomes
        // opt_out_button_positive_enabled.
        val positiveButton = if (isEnabled) {
            R.string.opt_out_button_positive_enabled
        } else {
            R.string.opt_out_button_positive_disabled
        }

        binding.optInButton.setText(positiveButton)

        binding.optOutButton.setOnClickListener(
            OptOutButtonClickListener(
                telemetry,
                this,
                isEnabled,
                requestKey
            )
        )

        // The builder sets no buttons of its own, so every action goes through the bound views.
        return AlertDialog.Builder(activity).apply {

            setView(binding.root)

        }.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // trySend never suspends, so if the channel cannot accept the value, the signal is dropped
        // without an exception.
        viewModel.telemetryOptOutDismissChannel.trySend(Unit)
    }
}
