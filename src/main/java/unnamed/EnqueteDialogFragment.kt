/*
 * Shows a feedback survey dialog with one row per answer plus setting and cancel buttons. Each of
 * these is wired to a click listener that receives the fragment and the relevant views. The dialog
 * can sit at the bottom of the screen and its width is capped by a dimension resource.
 * Cancellation is reported to the callback's activity.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity

class EnqueteDialogFragment(
    private val answers: List<FeedbackEnqueteData> = emptyList(),
    private val hideNonLogin: Boolean = false,
    private val useAltLayout: Boolean = false,
    private val bottomAligned: Boolean = false,
    private val callback: EnqueteCallback? = null
) : BaseDialogFragment() {
    override fun onStart() {
        super.onStart()
        // The window background is cleared, and the width is set here because the dialog window
        // exists by this point.
        if (bottomAligned) {
            dialog?.window?.setGravity(Gravity.BOTTOM)
        }
        dialog?.window?.setBackgroundDrawable(null)
        setDialogWidth()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When the fragment is recreated from saved state it dismisses itself, but a dialog is
        // still built and returned so that onCreateDialog has a result.
        if (savedInstanceState != null) {
            dismissInternal(false, false)
        }

        // activity is null when the fragment is not attached, and in that case an
        // IllegalStateException is thrown.
        activity?.let { activity ->
            val builder = AlertDialog.Builder(activity)
            val context = requireContext()
            val popupView =
                View.inflate(context, BoxLayout.getIconRes(IconSize.ENQUETE, useAltLayout), null)
            builder.setView(popupView)

            val overlayView = popupView.findViewById<View>(BoxLayout.getBadgeRes(BadgeId.OVERLAY, useAltLayout))

            val loadingFrameLayout =
                popupView.findViewById<FrameLayout>(BoxLayout.getBadgeRes(BadgeId.LOADING, useAltLayout))
            val nonloginTextView =
                popupView.findViewById<TextView>(BoxLayout.getBadgeRes(BadgeId.NONLOGIN_TEXT, useAltLayout))
            val answersLayout =
                popupView.findViewById<LinearLayout>(BoxLayout.getBadgeRes(BadgeId.ITEMS, useAltLayout))
            val settingTextView =
                popupView.findViewById<TextView>(BoxLayout.getBadgeRes(BadgeId.SETTING_TEXT, useAltLayout))
            val cancelTextView =
                popupView.findViewById<TextView>(BoxLayout.getBadgeRes(BadgeId.CANCEL, useAltLayout))
            // The holder starts empty and gains each answer's TextView. Every listener gets this
            // same holder, so the earliest listeners also see views added later.
            var viewHolder = SearchQueryHolder().apply { views = arrayOf() }

            loadingFrameLayout.addView(ProgressBar(context).apply {
                indeterminateTintList = ColorStateList.valueOf(Color.GRAY)
            })

            if (hideNonLogin) {
                nonloginTextView.visibility = View.GONE
            }

            answers.forEachIndexed { index, data ->
                val answerView =
                    View.inflate(context, BoxLayout.getIconRes(IconSize.ENQUETE_ANSWER, useAltLayout), null)
                val textView =
                    answerView.findViewById<TextView>(if (useAltLayout) R.id.text_alt else R.id.text)
                // The first row gets the top background, the last row the bottom one, and the
                // others the middle one; with a single answer, index 0 matches first, so that row
                // gets the top background.
                when (index) {
                    0 -> {
                        textView.background =
                            resources.getDrawable(BoxLayout.getTintRes(TintId.ENQUETE_ANSWER_TOP, useAltLayout), null)
                    }

                    answers.size - 1 -> {
                        textView.background =
                            resources.getDrawable(BoxLayout.getTintRes(TintId.ENQUETE_ANSWER_BOTTOM, useAltLayout), null)
                    }

                    else -> {
                        textView.background =
                            resources.getDrawable(BoxLayout.getTintRes(TintId.ENQUETE_ANSWER, useAltLayout), null)
                    }
                }
                textView.text = data.text
                textView.setOnClickListener(
                    AnswerClickListener(
                        viewHolder,
                        settingTextView,
                        cancelTextView,
                        this,
                        overlayView,
                        loadingFrameLayout,
                        data
                    )
                )
                viewHolder.views += textView
                answersLayout.addView(answerView)
            }

            // The setting and cancel buttons share one listener type and differ only in their
            // ActionType.
            settingTextView.setOnClickListener(
                FeedbackButtonClickListener(
                    viewHolder,
                    settingTextView,
                    cancelTextView,
                    this,
                    ActionType.SETTING
                )
            )
            cancelTextView.setOnClickListener(
                FeedbackButtonClickListener(
                    viewHolder,
                    settingTextView,
                    cancelTextView,
                    this,
                    ActionType.CANCEL
                )
            )

            return builder.create() ?: error("Activity cannot be null")
        } ?: error("Activity cannot be null")
    }

    private fun setDialogWidth() {
        // Width is the screen width minus a margin on each side, capped at a maximum; for example,
        // a 1080 px screen with a 40 px margin gives 1000 px, which is then cut to the maximum if
        // larger.
        var dialogWidth = resources.displayMetrics.widthPixels.toFloat() - 2.0f * resources.getDimension(R.dimen.yadsfed_enquete_width_margin)
        if (dialogWidth > resources.getDimension(R.dimen.yadsfed_enquete_width_max)) {
            dialogWidth = resources.getDimension(R.dimen.yadsfed_enquete_width_max)
        }
        dialog?.window?.setLayout(dialogWidth.toInt(), LayoutParams.WRAP_CONTENT)
    }

    override fun onCancel(dialog: DialogInterface) {
        if (callback != null) {
            // Cancellation is reported only when a callback was given; the state is set first,
            // then handleEnqueteState is called.
            val activity: YJFeedbackPopupActivity = callback.activity
            activity.enqueteState = EnqueteState.CANCEL
            activity.handleEnqueteState()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rotation or resizing changes the screen width, so the dialog width is computed again.
        setDialogWidth()
    }
}
