/*
 * Builds an alert dialog from an inflated view binding: an OK button that closes it, and a privacy
 * notice whose link phrase gets a link span and whose whole view opens the privacy policy address.
 * Creating the dialog also records through two activity-scoped view models that the intro was
 * shown and logs it.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import androidx.appcompat.app.AlertDialog
import androidx.core.text.toSpannable
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RadarWeugcImageIntroDialog : BaseDialogFragment() {

    private var binding: WrRadarWeugcImageIntroductionBinding by autoCleared()

    private val imageIntroViewModel: MainViewModel by activityViewModels()

    private val radarViewModel: WeugcViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity()
        binding = WrRadarWeugcImageIntroductionBinding.inflate(activity.layoutInflater)
        binding.okButton.setOnClickListener {
            // Dismissal still goes ahead if the activity state has already been saved.
            dismissAllowingStateLoss()
        }

        binding.privacyPolicyLink.run {
            // Marks the link part inside the privacy policy notice
            text = getString(R.string.wr_radar_weugc_image_intro_privacy_policy).toSpannable().apply {
                val link = getString(R.string.wr_radar_weugc_image_intro_link_privacy_policy)
                val start = indexOf(link)
                // The span covers exactly the link phrase; if it starts at 10 and is 14 characters
                // long, the span runs from 10 to 24.
                setSpan(LinkSpan(), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The listener is on the whole text view, so a tap anywhere on the notice opens the
            // page, not only on the styled phrase.
            setOnClickListener {
                activity.openLink(LinkDomain.WEUGC.privacyPolicyUrl)
            }
        }
        // Both calls run on each dialog creation, so a recreated dialog marks and logs again.
        imageIntroViewModel.markWeugcImageIntroShown()
        radarViewModel.logImageIntroductionShown()
        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .create()
    }

    companion object
}
