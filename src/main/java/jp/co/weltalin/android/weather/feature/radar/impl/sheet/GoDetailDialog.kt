/*
 * Asks the user to confirm opening the detail forecast for an address passed in the arguments. The
 * address is read, the dialog is logged as shown, and an alert titled with the address name is
 * built. Cancel only logs and dismisses, while confirm logs and sends a StartDetail intent. The
 * logger and the view model are both scoped to the host activity, so the dialog shares their state
 * with it.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.app.Dialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel

class GoDetailDialog : DialogFragment() {

    private val loggerModel by activityViewModels<RadarLogger>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        // Resolved on the activity, so the intent reaches the instance the activity holds, not one
        // owned by this fragment.
        val model: RadarViewModel = activity.viewModels<RadarViewModel>().value
        val bundle = requireArguments()
        // Falls back to the empty result when the argument is missing or unreadable
        val address: GeocodeResult = runCatching {
            BundleCompat.getParcelable(bundle, KEY_ADDRESS, GeocodeResult::class.java)
        }.getOrNull() ?: GeocodeResult.EMPTY
        // Runs each time the dialog is built, including rebuilds after the fragment is recreated.
        loggerModel.goDetailDialog.setRadarNForecastStartDialogShown()
        return AlertDialog.Builder(activity)
            .setTitle(
                activity.getString(
                    R.string.wr_dialog_title_radar_to_detail,
                    address.name
                )
            )
            .setNegativeButton(jp.co.weltalin.android.weather.feature.common.R.string.wr_cancel) { _, _ ->
                loggerModel.setRadarNForecastStartDialogCanceled()
                dismiss()
            }
            .setPositiveButton(jp.co.weltalin.android.weather.feature.common.R.string.wr_check) { _, _ ->
                loggerModel.setRadarNForecastStartDialogConfirmed()
                model.intent(RadarIntent.StartDetail(address))
                dismiss()
            }
            .create()
    }

    companion object {

        private const val KEY_ADDRESS = "KEY_ADDRESS"
    }
}
