/*
 * Shows a privacy policy consent dialog built from an inflated binding. The title comes from an
 * int resource argument, one phrase of the overview text is enlarged, and two phrases of the
 * second paragraph become link spans. Agreeing posts a true result to the parent fragment manager
 * under the request key read from the arguments. Dismissing cancels the dialog, so onCancel posts
 * false.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan

// Privacy policy dialog; a cancel is reported to the parent under the request key.
class PrivacyPolicyDialogFragment : BaseDialogFragment() {

    var requestKey: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The key is kept in a field so that onCancel can use it later. A missing argument becomes
        // an empty key, and an empty key stops the cancel result from being sent.
        requestKey = requireArguments().getString("KEY_REQUEST").orEmpty()
        val binding = DialogPrivacyPolicyBinding.inflate(layoutInflater)

        binding.titleText.setText(requireArguments().getInt("KEY_TITLE"))

        val overview = resources.getText(R.string.dialog_privacy_policy_message1)
        val spannableOverview = SpannableString.valueOf(overview)
        val highlight = getString(R.string.dialog_privacy_policy_message1_highlight)
        // indexOf finds the first occurrence of the phrase. For example, a start of 10 with a
        // 4-character phrase gives a span over indices 10 to 13.
        val highlightStart = spannableOverview.indexOf(highlight)
        // Text inserted at either edge of the span is not enlarged, because the span is exclusive
        // at both ends.
        spannableOverview.setSpan(RelativeSizeSpan(1.2f), highlightStart, highlightStart + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.overviewText.text = spannableOverview

        binding.overviewIcon.setImageResource(R.drawable.ic_crown)

        val links = resources.getText(R.string.dialog_privacy_policy_message2)
        val spannableLinks = SpannableString.valueOf(links)
        val locationPolicy = getString(R.string.dialog_privacy_policy_message2_link1)
        val locationPolicyStart = spannableLinks.indexOf(locationPolicy)
        spannableLinks.setSpan(
            LinkSpan(this, "https://privacy.example/utilization/location.html"),
            locationPolicyStart, locationPolicyStart + locationPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        val accountPolicy = getString(R.string.dialog_privacy_policy_message2_link2)
        val accountPolicyStart = spannableLinks.indexOf(accountPolicy)
        spannableLinks.setSpan(
            LinkSpan(this, "https://accounts.example/privacy"),
            accountPolicyStart, accountPolicyStart + accountPolicy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.linksText.text = spannableLinks
        // This lets taps on the text reach clickable spans. Without it, taps on the link phrases
        // would do nothing.
        binding.linksText.movementMethod = LinkMovementMethod.getInstance()

        val dialog = AlertDialogBuilder(requireContext(), R.style.Base_Theme_2G2).apply {
            (params as DialogParams).contentView = binding.root
            setPositiveButton(
                R.string.dialog_privacy_policy_agree,
                DialogInterface.OnClickListener { _, _ ->
                    parentFragmentManager.setFragmentResult(createBundle("KEY_RESULT", true), requestKey)
                },
            )
            setNegativeButton(
                R.string.dismiss,
                DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() },
            )
        }.create()
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back presses and outside touches also cancel the dialog, so they report false as well.
        if (requestKey.isNotEmpty()) {
            parentFragmentManager.setFragmentResult(createBundle("KEY_RESULT", false), requestKey)
        }
    }
}
