/*
 * Shows an error feedback popup as an AlertDialog built from a layout chosen by the dark-theme
 * flag, optionally fills in a description text and wires a cancel button. The window width is
 * worked out from the screen width minus margins, capped at a maximum, and recomputed on
 * configuration changes. Cancelling finishes the activity held in the host's payload.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import jp.co.weltalin.android.ads.feedback.popup.YJFeedbackPopupActivity

class FeedbackDialogFragment(
    val isDarkTheme: Boolean = false,
    val showDescription: Boolean = false,
    val bottomAligned: Boolean = false,
    val host: TaggedDelegate? = null,
) : BaseDialogFragment() {
    override fun P() {
        super.P()
        // The gravity is changed only when bottomAligned is set, and it is applied before the
        // width so both act on the same window.
        if (bottomAligned) F0?.window?.setGravity(Gravity.BOTTOM)
        F0?.window?.setBackgroundDrawable(null)
        setDialogWidth()
    }

    override fun g0(savedInstanceState: Bundle?): Dialog? {
        if (savedInstanceState != null) {
            this.e0(false, false)
        }

        n()?.let { fragmentActivity ->
            val builder = AlertDialog.Builder(fragmentActivity)
            val view =
                View.inflate(
                    p(),
                    UiUtils.getIconRes(PopupMode.ERROR, isDarkTheme),
                    null,
                )
            builder.setView(view)

            // The cancel view's id also depends on the theme, so it must match the layout picked
            // above.
            val cancel = view.findViewById<TextView>(UiUtils.getIndicatorRes(ElementType.CANCEL, isDarkTheme))

            // Without this flag the description view keeps whatever text the layout gives it.
            if (showDescription) {
                view.findViewById<TextView>(
                    UiUtils.getIndicatorRes(ElementType.DESCRIPTION, isDarkTheme),
                ).setText(s().getString(R.string.yjfeedback_error_message))
            }

            cancel.setOnClickListener(ViewClickAction(this, 16))
            // Returns as soon as a dialog is created; if there is no activity or create() yields
            // null, control falls through to the error below.
            builder.create()?.let { return it }
        }

        ThrowHelper.reportError("Activity cannot be null")
        return null
    }

    fun setDialogWidth() {
        // Screen width minus a margin on each side, for example 1080 px wide with a 32 px margin
        // gives 1080 − 64 = 1016.
        var width = (s().displayMetrics.widthPixels - (s().getDimension(R.dimen.saf_feedback_dialog_base_margin_width) * 2)).toFloat()

        val maxWidth = s().getDimension(R.dimen.saf_feedback_dialog_max_width)
        // Caps the width, so with a 600 px maximum the 1016 from the example becomes 600.
        if (width > maxWidth) width = maxWidth

        F0?.window?.setLayout(
            width.toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onCancel(di: DialogInterface) {
        // Does nothing when host is null; the cast throws if the payload is not a
        // YJFeedbackPopupActivity.
        host?.let {
            (it.payload as YJFeedbackPopupActivity).finish()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        W = true
        setDialogWidth()
    }
}
