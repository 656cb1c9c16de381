/*
 * Builds a feedback popup dialog. onCreateDialog inflates a layout picked by fullScreen, puts a
 * spinner into its loading frame, and wires four views to listeners that share the same view
 * references and this fragment. The window is sized in onStart and onConfigurationChanged, and
 * onCancel reports back through the optional callback.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class LoadingDialogFragment : BaseDialogFragment {
    /**
     * These are set once in the constructor: bottomAligned moves the window to the screen bottom
     * in onStart, and fullScreen picks the layout and the view ids.
     */
    val bottomAligned: Boolean
    val fullScreen: Boolean
    val preferences: FeedbackPopupCallback?

    constructor(isFullScreen: Boolean, isAlignedBottom: Boolean, callback: FeedbackPopupCallback?) : super() {
        fullScreen = isFullScreen
        bottomAligned = isAlignedBottom
        preferences = callback
    }

    /**
     * The no-argument form makes a dialog that is neither bottom-aligned nor full screen and has
     * no callback, so onCancel does nothing.
     */
    constructor() : this(false, false, null)

    override fun onStart() {
        super.onStart()
        if (bottomAligned) {
            mDialog?.window?.setGravity(Gravity.BOTTOM)
        }
        mDialog?.window?.setBackgroundDrawable(null)
        updateDialogWidth()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // When restoring from saved state, the dialog is dismissed at once, but a new dialog is
        // still built and returned below.
        if (bundle != null) {
            dismissInternal(false, false)
        }
        val hostActivity = activity
        if (hostActivity != null) {
            val builder = AlertDialog.Builder(hostActivity)
            val configurationBlockView = View.inflate(
                context,
                BoxLayout.getIconRes(PopupMode.BLOCK, fullScreen),
                null
            )
            builder.setView(configurationBlockView)
            val viewOverlay =
                configurationBlockView.findViewById<View>(BoxLayout.getLabelRes(FeedbackViewPart.OVERLAY, fullScreen))
            val frameLayout =
                configurationBlockView.findViewById<FrameLayout>(BoxLayout.getLabelRes(FeedbackViewPart.LOADING, fullScreen))
            val textViewHiddenView =
                configurationBlockView.findViewById<TextView>(BoxLayout.getLabelRes(FeedbackViewPart.HIDDEN_VIEW, fullScreen))
            val linearLayoutOpinionView =
                configurationBlockView.findViewById<LinearLayout>(BoxLayout.getLabelRes(FeedbackViewPart.OPINION_VIEW, fullScreen))
            val textViewSettingText =
                configurationBlockView.findViewById<TextView>(BoxLayout.getLabelRes(FeedbackViewPart.SETTING_TEXT, fullScreen))
            val textViewCancel = configurationBlockView.findViewById<TextView>(BoxLayout.getLabelRes(FeedbackViewPart.CANCEL, fullScreen))
            val progressBar = ProgressBar(context)
            progressBar.indeterminateTintList = ColorStateList.valueOf(-7829368)
            frameLayout.addView(progressBar)
            // The two option listeners also receive the overlay and the loading frame. Within each
            // pair of listeners, the instances differ only by their trailing byte, 0 or 1.
            textViewHiddenView.setOnClickListener(FeedbackOptionClickListener(textViewHiddenView, linearLayoutOpinionView, textViewSettingText, textViewCancel, this, viewOverlay, frameLayout, 0.toByte()))
            linearLayoutOpinionView.setOnClickListener(FeedbackOptionClickListener(textViewHiddenView, linearLayoutOpinionView, textViewSettingText, textViewCancel, this, viewOverlay, frameLayout, 1.toByte()))
            textViewSettingText.setOnClickListener(FeedbackActionClickListener(textViewHiddenView, linearLayoutOpinionView, textViewSettingText, textViewCancel, this, 0.toByte()))
            textViewCancel.setOnClickListener(FeedbackActionClickListener(textViewHiddenView, linearLayoutOpinionView, textViewSettingText, textViewCancel, this, 1.toByte()))
            val dialog = builder.create()
            if (dialog != null) {
                return dialog
            }
        }
        // This is reached when there is no host activity or the builder returns null, and it
        // throws IllegalStateException.
        error("Activity cannot be null")
    }

    /**
     * Width is the screen width minus a margin on each side, capped at the maximum content width.
     * For example, a 1080 px screen with 48 px margins gives 984, and a 600 px cap cuts that to
     * 600. Height wraps the content.
     */
    fun updateDialogWidth() {
        val f = resources.displayMetrics.widthPixels.toFloat() - resources.getDimension(R.dimen.feedback_margin) * 2.0f
        mDialog?.window?.setLayout(
            kotlin.math.min(f, resources.getDimension(R.dimen.feedback_content_width_max)).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * This acts only when a callback was given: it sets the callback activity's T to
     * PromptType.CANCEL, then calls its w().
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        val callback = preferences
        if (callback != null) {
            val popupActivity = callback.activity
            popupActivity.T = PromptType.CANCEL
            popupActivity.w()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // mCalled is set directly instead of calling super, then the width is recomputed because
        // the screen width can differ after the change.
        mCalled = true
        updateDialogWidth()
    }
}
