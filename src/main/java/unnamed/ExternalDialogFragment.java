/*
 * Dialog fragment that shows a Dialog supplied by the caller. newInstance strips the dialog's own
 * cancel and dismiss listeners, then stores it along with an optional cancel listener.
 * onCreateDialog returns the stored dialog, and onCancel forwards cancellation to the stored
 * listener. When no dialog was supplied, the fragment turns showsDialog off and falls back to one
 * empty AlertDialog, which is created once from the context and reused after that.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class ExternalDialogFragment extends BaseDialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    public AlertDialog alertDialog;

    public static ExternalDialogFragment newInstance(final Dialog dialog, final DialogInterface.OnCancelListener onCancelListener) {
        final ExternalDialogFragment externalDialogFragment = new ExternalDialogFragment();
        FlowBuilder.checkNotNull("Cannot display null dialog", dialog);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        externalDialogFragment.dialog = dialog;
        // A null listener leaves cancelListener unset, so cancellation is then ignored.
        if (onCancelListener != null) {
            externalDialogFragment.cancelListener = onCancelListener;
        }
        return externalDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        Dialog dialog = this.dialog;
        // Only the fallback path needs a context; a supplied dialog is returned as it is.
        if (dialog == null) {
            this.showsDialog = false;
            dialog = this.alertDialog;
            if (dialog == null) {
                final Context context = this.getContext();
                FlowBuilder.requireNonNull(context);
                final AlertDialog create = new AlertDialog.Builder(context).create();
                dialog = create;
                // The fallback dialog is cached, so later calls return the same AlertDialog
                // instead of building a new one.
                this.alertDialog = create;
            }
        }
        return dialog;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        final DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
