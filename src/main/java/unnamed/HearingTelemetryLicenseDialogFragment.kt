/*
 * Builds a custom license dialog. Part of its text becomes a link, and a share icon is drawn over
 * a marker character. The settings button sets submitted, posts a fragment result under the
 * caller's request key carrying the telemetry flag, and then dismisses. The close button only
 * dismisses. Every dismiss restores license visibility. A dismiss without submitted also reports
 * the permission request as dismissed.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HearingTelemetryLicenseDialogFragment : BaseDialogFragment() {
    private var binding: WrRadarTelemetryLicenseBinding by viewBindings()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val licenseViewModel by viewModels<LicenseViewModel>()

    // Set by the settings button; a dismiss without it reports the request as dismissed
    private var submitted = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        binding = WrRadarTelemetryLicenseBinding.inflate(activity.layoutInflater)
        val args = requireArguments()
        licenseViewModel.sendShowLog()

        binding.buttonTelemetryLicenseClose.setOnClickListener {
            dismiss()
        }
        // If the key is absent, the result is posted under an empty key.
        val requestKey =
            args.getString("KEY_REQUEST").orEmpty()
        // Defaults to false when the argument is absent, and is passed back unchanged in the
        // result.
        val telemetryEnabled = args.getBoolean("KEY_TELEMETRY_ENABLED")

        binding.buttonTelemetryLicenseSettings.setOnClickListener {
            submitted = true
            setFragmentResult(requestKey, bundleOf("KEY_TELEMETRY_ENABLED" to telemetryEnabled))
            dismiss()
        }

        binding.textTelemetryLicense.movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableString.valueOf(getString(R.string.telemetry_license_description))
        val context = requireContext()
        val linkText = getString(R.string.telemetry_license_link)
        // The link starts where the link text first appears in the shown text
        val linkStart = binding.textTelemetryLicense.text.split(linkText).first().length
        // The end is exclusive, so the span covers exactly the link text. For "Read terms" with
        // link "terms", this gives 5 to 10.
        val linkRange = linkStart..(linkStart + linkText.length)
        spannable.setSpan(
            LinkSpan(this, context),
            linkStart, linkRange.last,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        val height = binding.textTelemetryLicense.lineHeight
        getDrawableCompat(context, R.drawable.ic_share)?.apply {
            // Gives this drawable its own state, so resizing it does not spread to other uses of
            // the resource.
            mutate()
            // Square icon one text line tall.
            setBounds(0, 0, height, height)
            val imageStartPos = binding.textTelemetryLicense.text
                .split(getString(R.string.telemetry_license_icon_marker)).first().length
            // The image covers exactly one character, the first one of the marker.
            spannable.setSpan(
                ImageSpan(this, ImageSpan.ALIGN_BOTTOM),
                imageStartPos, imageStartPos + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // The spannable is only applied when the drawable loads. Otherwise the view keeps its
            // plain text without the link span.
            binding.textTelemetryLicense.text = spannable
        }

        return AlertDialogBuilder(activity)
            .setView(binding.root)
            .create()
            .apply {
                // An outside tap cannot close it; only the two buttons call dismiss.
                setCanceledOnTouchOutside(false)
            }
    }

    override fun onResume() {
        super.onResume()
        // The width is re-applied on each resume.
        requireDialog().window?.update {
            width = resources.getDimensionPixelSize(R.dimen.parking_dialog_max_width)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.updateLicenseVisibility(true)
        if (!submitted) {
            mainViewModel.onPermissionRequestDismissed()
        }
    }
}
