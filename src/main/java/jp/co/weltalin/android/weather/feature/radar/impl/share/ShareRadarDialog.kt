/*
 * Shows a share dialog for a radar image. It reads the radar mode, image URI and share text from
 * the fragment arguments, previews the image, and wires click listeners that share either the
 * image or the text. The text option is hidden for wind and snow depth modes, and whether it is
 * shown is logged before the dialog is built with a title that depends on the mode.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.share

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R

class ShareRadarDialog : DialogFragment() {

    /**
     * Scoped to the host activity, so this logger is shared with that activity's other fragments
     * rather than owned by the dialog.
     */
    private val viewModel: RadarLogger by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity = requireActivity()
        val view: View = activity.layoutInflater.inflate(R.layout.wr_dialog_share_radar, null, false)
        // Each required view is looked up by ID, and a missing one fails at once with its resource
        // name in the message.
        val imageView: TextView = view.findViewById(R.id.image_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_share))
        val shareImage: ImageView = view.findViewById(R.id.share_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.share_image))
        val textView: TextView = view.findViewById(R.id.text_share)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_share))
        // The layout root must be a ScrollView, because it is later passed to the builder as the
        // dialog's content.
        val scrollView = view as ScrollView

        val arguments: Bundle = requireArguments()
        val context: Context = requireContext()
        val radarMode: RadarMode = RadarMode.fromName(arguments.getString("RADAR_MODE_NAME"))
        val imageUri: Uri = Uri.parse(arguments.getString("IMAGE_URI"))
        // Falls back to an empty string when the argument is absent.
        val shareText: String = arguments.getString("SHARE_TEXT", "")
        shareImage.setImageURI(imageUri)
        imageView.setOnClickListener(ShareImageClickListener(context, activity, radarMode, imageUri, this))
        if (radarMode == RadarMode.WIND || radarMode == RadarMode.SNOW_DEPTH) {
            textView.visibility = View.GONE
        } else {
            textView.setOnClickListener(ShareTextClickListener(context, 0, shareText, this))
        }

        // Must run after the visibility decision above, so the log records true only when the text
        // option is offered.
        viewModel.shareDialog.logShare(textView.visibility == View.VISIBLE)

        val builder = AlertDialog.Builder(context)
        builder.setTitle(
            when (radarMode) {
                RadarMode.RAIN -> resources.getString(R.string.wr_share_dialog_title_radar_rain)
                RadarMode.TYPHOON -> resources.getString(R.string.wr_share_dialog_title_radar_typhoon)
                RadarMode.WIND -> resources.getString(R.string.wr_share_dialog_title_radar_wind)
                RadarMode.LIGHTNING -> resources.getString(R.string.wr_share_dialog_title_radar_lightning)
                RadarMode.RAIN_SNOW -> resources.getString(R.string.wr_share_dialog_title_radar_rain_snow)
                RadarMode.SNOW_DEPTH -> resources.getString(R.string.wr_share_dialog_title_radar_snow_depth)
            }
        )
        builder.setMessage(R.string.wr_share_text)
        builder.setView(scrollView)
        return builder.create()
    }
}
