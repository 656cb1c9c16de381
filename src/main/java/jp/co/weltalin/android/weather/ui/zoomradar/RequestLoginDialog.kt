/*
 * Builds a login-promotion dialog whose image is chosen by the boolean "RAIN_SNOW" argument. It
 * logs a view event through an activity-scoped logger each time the dialog is created. It then
 * widens the dialog window to a fixed dimension once the dialog starts.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogLoginPromotionBinding

class RequestLoginDialog : DialogFragment() {

    /**
     * Scoped to the hosting activity, so this dialog shares the same logger instance as the
     * activity's other screens.
     */
    private val loggerViewModel by activityViewModels<ZoomRadarActivityLogger>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        loggerViewModel.loginPromotion.logView()
        // requireArguments throws if no bundle was set; a missing key reads as false, which
        // selects the radar image.
        val rainSnow = requireArguments().getBoolean("RAIN_SNOW")
        val binding = DialogLoginPromotionBinding.inflate(
            requireActivity().layoutInflater,
            null,
            false,
        )
        binding.loginPromotionImage.setImageResource(
            if (rainSnow) {
                R.drawable.img_appeal_login_rain_snow
            } else {
                R.drawable.img_appeal_login_rain_radar
            },
        )
        binding.loginPromotionButton.setOnClickListener(LoginClickListener(this))
        return AlertDialog.Builder(requireContext()).apply {
            setView(binding.root)
        }.create()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog has been created by then, so its window
        // attributes can be changed here; only the width is altered.
        requireDialog().window?.apply {
            val params = attributes
            params.width = resources.getDimensionPixelSize(R.dimen.dialog_image_width_with_margin)
            attributes = params
        }
    }
}
