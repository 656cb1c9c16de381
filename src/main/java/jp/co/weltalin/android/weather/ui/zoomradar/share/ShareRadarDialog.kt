/*
 * Builds an alert dialog that previews a radar image and lets the user share it as an image or, in
 * most radar modes, as text. The fragment arguments supply the mode, the image URI and the text,
 * and the mode decides whether the text option appears and which title is shown.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.share

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.log.logger.ZoomRadarActivityLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.DialogShareRadarBinding
import jp.co.weltalin.android.weather.ui.kizashi.dialog.KizashiShareListener
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import radarshare.ShareRadarClickListener

class ShareRadarDialog : DialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the activity, so this logger is shared with the activity and its other fragments
     * rather than owned by the dialog.
     */
    private val loggerViewModel by activityViewModels<ZoomRadarActivityLogger>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        val binding = DialogShareRadarBinding.inflate(activity.layoutInflater)
        val imageShare = binding.imageShare
        val shareImage = binding.shareImage
        val shareText = binding.textShare

        val arguments = requireArguments()
        val context = requireContext()
        val radarMode = RadarMode.fromName(arguments.getString("RADAR_MODE_NAME"))
        val uri = Uri.parse(arguments.getString("IMAGE_URI"))
        // Falls back to an empty string when no share text was passed.
        val text = arguments.getString("SHARE_TEXT", "")
        shareImage.setImageURI(uri)
        imageShare.setOnClickListener(ShareRadarClickListener(context, activity, radarMode, uri, this))
        // Wind and snow cover modes offer image sharing only, so the text button is hidden and
        // gets no listener.
        if (radarMode == RadarMode.WIND || radarMode == RadarMode.SNOW_COVER) {
            shareText.visibility = View.GONE
        } else {
            shareText.setOnClickListener(KizashiShareListener(context, text, this, 3))
        }

        // Must run after the visibility choice above, because it records whether the text option
        // is shown, for example false for WIND.
        loggerViewModel.shareDialog.logView(
            shareText.visibility == View.VISIBLE
        )
        val builder = AlertDialog.Builder(context)
        builder.setTitle(
            when (radarMode) {
                RadarMode.RAIN -> getString(R.string.share_dialog_title_radar_rain)
                RadarMode.RAIN_SNOW -> getString(R.string.share_dialog_title_radar_rain_snow)
                RadarMode.SNOW_COVER -> getString(R.string.share_dialog_title_radar_snow_cover)
                RadarMode.LIGHTNING -> getString(R.string.share_dialog_title_radar_lightning)
                RadarMode.TYPHOON -> getString(R.string.share_dialog_title_radar_typhoon)
                RadarMode.WIND -> getString(R.string.share_dialog_title_radar_wind)
            }
        )
        builder.setMessage(R.string.share_text)
        builder.setView(binding.root)
        return builder.create()
    }
}
