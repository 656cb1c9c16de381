/*
 * Shows an alert dialog built from an ErrorDialogConfig passed in the fragment arguments, and
 * reports button clicks and cancellation to the host through ItemListener. onAttach sets the
 * listener, onCreate reads the config, and onCreateDialog uses both, so the dialog must not be
 * built before those two lifecycle steps have run.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import java.lang.ref.WeakReference

class ErrorDialogFragment : BaseDialogFragment() {
    /**
     * Held weakly, so once the host is collected, get() returns null and clicks are silently
     * dropped.
     */
    lateinit var listener: WeakReference<ItemListener>
    lateinit var errorDialogConfig: ErrorDialogConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        runCatching {
            // The cast throws ClassCastException when the host does not implement ItemListener.
            // The failure branch then installs a no-op listener, so later get() calls still have a
            // target.
            listener = WeakReference(context as ItemListener)
        }.onFailure {
            listener = WeakReference(NoOpItemListener())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment must be created with arguments holding the Parcelable config under
        // ERROR_DIALOG_CONFIG_KEY, or creation throws.
        errorDialogConfig = arguments?.getParcelable(ERROR_DIALOG_CONFIG_KEY)
            ?: throw IllegalStateException("ErrorDialogConfig can not be null")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog? {
        val fragmentActivity = activity ?: throw IllegalStateException("Activity can be null")
        val builder = BaseAlertDialogBuilder(fragmentActivity)
        builder.setTitle(errorDialogConfig.title)
        builder.setMessage(errorDialogConfig.message)
        builder.setPositiveButton(errorDialogConfig.positiveButtonText,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    listener.get()?.onPositiveButtonClicked(this@ErrorDialogFragment)
                }
            })
        // The negative button is added only when its text is non-null, so the dialog may have a
        // single button.
        errorDialogConfig.negativeButtonText?.let {
            builder.setNegativeButton(it,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        listener.get()?.onNegativeButtonClicked(this@ErrorDialogFragment)
                    }
                })
        }
        return builder.create()
    }

    /**
     * Cancelling, for example with back, reports onRemoved, while button clicks report their own
     * callbacks.
     */
    override fun onCancel(di: DialogInterface) {
        listener.get()?.onRemoved(this)
    }

    companion object {
        const val ERROR_DIALOG_CONFIG_KEY = "ERROR_DIALOG_CONFIG_KEY"
    }
}
