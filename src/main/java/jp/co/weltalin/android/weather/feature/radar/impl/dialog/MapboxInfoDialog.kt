/*
 * A dialog fragment that shows a list of four attribution links, logs each tap and opens the
 * chosen page in an external viewer. The companion's showWithManager packs the request string, the
 * telemetry flag, the origin flag and an optional timestamp into the arguments. onCreateDialog
 * reads these back to set the logging page params, an optional time message and the URL for each
 * item. List position drives the item text, the logged event and the URL, so the item array and
 * both when blocks must keep the same order.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.databinding.WrDialogMapboxInfoBinding
import logging.LogParameters
import viewbinding.ViewBindingHolder
import viewmodel.MapboxInfoViewModel
import viewutil.fragmentViewBinding

internal class MapboxInfoDialog : RadarBaseDialog(0) {

    lateinit var viewBindingHolder: ViewBindingHolder

    /**
     * Assigned in onCreateDialog before any read.
     */
    private var binding: WrDialogMapboxInfoBinding by fragmentViewBinding(this) {}

    val viewModel: MapboxInfoViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are set in showWithManager, and requireArguments throws if they are absent.
        val args = requireArguments()
        val observation = args.getBoolean(KEY_FROM_RADAR)
        // The origin flag selects both strings: true gives "detail"/"zmradar" and false gives
        // "kizashi"/"list". The same params are reused for the click log below.
        viewModel.pageParams = LogParameters(
            if (observation) "detail" else "kizashi",
            if (observation) "zmradar" else "list",
        )
        // Sends one log on open that names all four link events. The cast throws if params is not
        // a LinkedHashMap.
        viewModel.logSender.send(
            viewModel.pageParams.params as LinkedHashMap<*, *>,
            MapboxInfoViewModel.MAPBOX_LINK,
            MapboxInfoViewModel.TELEMETRY_LINK,
            MapboxInfoViewModel.GUIDELINE_LINK,
            MapboxInfoViewModel.EXPLANATION_LINK,
        )
        val context = requireActivity()
        binding = WrDialogMapboxInfoBinding.inflate(context.layoutInflater)
        val mapboxItemAdapter = run {
            val item = arrayOf(
                getString(R.string.wr_mapbox_attr_item_mapbox),
                getString(R.string.wr_mapbox_attr_item_telemetry),
                getString(R.string.wr_mapbox_attr_item_guideline),
                getString(R.string.wr_mapbox_attr_item_explanation),
            )
            ArrayAdapter<String>(
                requireContext(),
                R.layout.wr_item_mapbox_info,
                item,
            )
        }
        // A missing request becomes an empty string, so it fails the radar-layer comparison below.
        val request = args.getString(KEY_REQUEST).orEmpty()
        val telemetryEnabled = args.getBoolean(KEY_TELEMETRY_ENABLED)
        // The check is on the key's presence, because getLong returns 0 for a missing key and 0
        // cannot then be told apart from a real time.
        val isObservationArgument = args.containsKey(KEY_OBSERVATION)
        binding.dialogMessage.isVisible = isObservationArgument
        if (isObservationArgument) {
            val message = context.getString(R.string.wr_mapbox_attr_message_format)
            val radarTime = args.getLong(KEY_OBSERVATION)
            // Formats the epoch-millisecond timestamp with the pattern from resources.
            binding.dialogMessage.text = DateFormat.format(message, radarTime)
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setAdapter(mapboxItemAdapter, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    // The position is 0 to 3 for the four items, and any other value falls to the
                    // last event.
                    val event = when (which) {
                        0 -> MapboxInfoViewModel.MAPBOX_LINK
                        1 -> MapboxInfoViewModel.TELEMETRY_LINK
                        2 -> MapboxInfoViewModel.GUIDELINE_LINK
                        else -> MapboxInfoViewModel.EXPLANATION_LINK
                    }
                    viewModel.logSender.send(viewModel.pageParams.params as LinkedHashMap<*, *>, event)
                    val uri = when (which) {
                        0 -> Uri.parse("https://www.mapbox.com/about/maps/")
                        1 -> {
                            // The telemetry flag picks the plain page or its opt-out anchor.
                            if (telemetryEnabled) {
                                Uri.parse("https://www.mapbox.com/telemetry/")
                            } else {
                                Uri.parse("https://www.mapbox.com/telemetry/#telemetry-opt-out")
                            }
                        }
                        2 -> Uri.parse("https://map.vendor.example/promo/map_guideline.html")
                        else -> {
                            // The origin flag wins first, then an exact match on the radar-layer
                            // request, else the default. For example, observable false with a
                            // request equal to the constant gives the middle URL.
                            val explanationUrl = if (observation) {
                                "https://privacy.example/vuki04/x10393"
                            } else if (Radar.REQUEST_TELEMETRY_RADAR_LAYER == request) {
                                "https://privacy.example/vuki04/x10695"
                            } else {
                                "https://privacy.example/vuki04/x10419"
                            }
                            Uri.parse(explanationUrl)
                        }
                    }
                    // runCatching swallows a failed launch, for example when no app can view the
                    // URI, so the dialog is still dismissed.
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, uri)) }
                    // Qualified because a bare this here is the listener object.
                    this@MapboxInfoDialog.dismiss()
                }
            })
            .create()
    }

    companion object DialogLauncher {
        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_TELEMETRY_ENABLED = "KEY_TELEMETRY_ENABLED"
        private const val KEY_FROM_RADAR = "KEY_FROM_RADAR"
        private const val KEY_OBSERVATION = "KEY_OBSERVATION"

        fun show(
            parent: Fragment,
            location: String,
            telemetryEnabled: Boolean
        ) {
            // Uses the parent's child manager and passes no timestamp, with the origin flag left
            // false.
            parent.childFragmentManager.showWithManager(location, telemetryEnabled)
        }

        // Shows the dialog unless the state is already saved or it is already showing
        fun FragmentManager.showWithManager(
            request: String,
            telemetryEnabled: Boolean,
            observation: Long? = null,
            observable: Boolean = false
        ) {
            // Uses the same tag that show is given below, so a second call finds the first dialog.
            fun isShowing() =
                findFragmentByTag(MapboxInfoDialog::class.java.simpleName) != null

            // Showing after state is saved would throw, and the tag check stops duplicate dialogs.
            if (isStateSaved || isShowing()) return
            MapboxInfoDialog().apply {
                arguments = bundleOf(
                    KEY_REQUEST to request,
                    KEY_TELEMETRY_ENABLED to telemetryEnabled,
                    KEY_FROM_RADAR to observable
                )
                // The long is put only when non-null, which lets onCreateDialog's containsKey
                // check tell a real time from none.
                if (null != observation) arguments?.putLong(KEY_OBSERVATION, observation)
            }.show(this, MapboxInfoDialog::class.java.simpleName)
        }
    }
}
