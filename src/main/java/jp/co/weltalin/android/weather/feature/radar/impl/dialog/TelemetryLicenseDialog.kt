/*
 * Shows a telemetry explanation dialog whose message has a tappable privacy policy phrase and an
 * inline info icon. The companion show method packs the request, the telemetry flag and the origin
 * into arguments. onCreateDialog reads them back to choose log parameters, send a view log and
 * wire the close and setting buttons. Every dismissal reports to the activity-scoped
 * RadarViewModel, and also sends on its telemetryLicenseClosedChannel unless dismissHandled was
 * set first.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.toSpannable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import jp.co.weltalin.android.weather.feature.common.R as RCommon
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.databinding.WrDialogTelemetryLicenseBinding
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import listener.ClickActionListener
import logging.LogParameters
import telemetry.TelemetryViewModel
import viewbinding.ViewBindingHolder
import viewutil.viewBinding

internal class TelemetryLicenseDialog : RadarBaseDialog(1) {

  private var binding: WrDialogTelemetryLicenseBinding by viewBinding { }

  /**
   * Scoped to the activity so dismiss events reach the radar screen's shared model; the telemetry
   * model below belongs to this dialog only.
   */
  private val radarViewModel by activityViewModels<RadarViewModel>()

  private val telemetryViewModel by viewModels<TelemetryViewModel>()

  // While false, dismissing the dialog notifies the radar screen through its channel
  var dismissHandled = false

  lateinit var viewBindingHolder: ViewBindingHolder

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    binding = WrDialogTelemetryLicenseBinding.inflate(requireActivity().layoutInflater)
    val arguments = requireArguments()
    val fromRadar = arguments.getBoolean(KEY_FROM_RADAR)
    // Page parameters depend on where the dialog was opened from and are assigned before the view
    // log is sent.
    telemetryViewModel.pageParams = if (fromRadar) {
      LogParameters("detail", "zmradar")
    } else {
      LogParameters("kizashi", "list")
    }
    telemetryViewModel.sendViewLog()
    binding.closeButton.setOnClickListener(ClickActionListener(this, 3))
    // A missing request argument becomes an empty string.
    val request = arguments.getString(KEY_REQUEST).orEmpty()
    val telemetryEnabled = arguments.getBoolean(KEY_TELEMETRY_ENABLED)
    binding.settingButton.setOnClickListener(TelemetrySettingClickListener(this, request, telemetryEnabled, fromRadar))
    // Without LinkMovementMethod the clickable span added below would not react to taps.
    binding.message.movementMethod = LinkMovementMethod.getInstance()
    val spannable = getString(R.string.wr_telemetry_message).toSpannable()
    requireContext().run {
      val privacyPolicy = getString(R.string.wr_telemetry_message_link_privacy_policy)
      // Position of the link text is the length of everything before its first occurrence
      val index = binding.message.text.split(privacyPolicy).first().length
      // For a message "See Privacy Policy here" and link text "Privacy Policy", the prefix "See "
      // gives index 4, so the span covers 4 to 18.
      spannable.setSpan(
        PrivacyPolicyLinkSpan(this@TelemetryLicenseDialog, this), index, index + privacyPolicy.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
      )

      val lineHeight = binding.message.lineHeight
      ContextCompat.getDrawable(this, RCommon.drawable.wr_ic_map_info)?.apply {
        // Mutating keeps changes to this instance from being shared with other drawables loaded
        // from the same resource.
        mutate()
        // A square one text line high, so the icon fits inside a line.
        setBounds(0, 0, lineHeight, lineHeight)
        // The placeholder is found with the same prefix-length rule as the link; the ImageSpan
        // covers only its first character, which is drawn as the icon.
        val iButton = binding.message.text.split(getString((R.string.wr_telemetry_message_replace_i_button))).first().length
        spannable.setSpan(ImageSpan(this, DynamicDrawableSpan.ALIGN_BOTTOM), iButton, iButton + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Both spans take effect only once the spannable is assigned to the view here.
        binding.message.text = spannable
      }
    }

    return AlertDialog.Builder(requireActivity())
      .setView(binding.root)
      .create()
      .apply {
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
      }
  }

  override fun onStart() {
    super.onStart()

    // Runs on every start and sets the window width from a dimension resource; nothing happens if
    // the window is null.
    requireDialog().window?.run {
      attributes = attributes.apply {
        width = resources.getDimensionPixelSize(RCommon.dimen.wr_dialog_image_width_with_margin)
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Called on every dismissal, before the optional channel send.
    radarViewModel.onDialogDismissed()
    if (!dismissHandled) {
      // trySend does not suspend, so dismissal is never blocked by the channel.
      radarViewModel.telemetryLicenseClosedChannel.trySend(Unit)
    }
  }

  companion object {
    private const val KEY_REQUEST = "KEY_REQUEST"
    private const val KEY_TELEMETRY_ENABLED = "KEY_TELEMETRY_ENABLED"
    private const val KEY_FROM_RADAR = "KEY_FROM_RADAR"

    fun show(fragmentManager: FragmentManager, request: String, telemetryEnabled: Boolean, fromRadar: Boolean) {
      // Showing after state is saved would throw, so the call is ignored.
      if (fragmentManager.isStateSaved) {
        return
      }
      // An existing dialog under this tag blocks a second copy.
      if (fragmentManager.findFragmentByTag(TelemetryLicenseDialog::class.java.simpleName) != null) {
        return
      }
      val dialog = TelemetryLicenseDialog().apply {
        arguments = bundleOf(
          KEY_REQUEST to request,
          KEY_TELEMETRY_ENABLED to telemetryEnabled,
          KEY_FROM_RADAR to fromRadar
        )
      }
      // The class simple name is the tag, matching the lookup above.
      dialog.show(fragmentManager, TelemetryLicenseDialog::class.java.simpleName)
    }
  }
}
