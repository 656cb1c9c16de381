/*
 * Passes a dismissal on to the host fragment's onDismiss with the fragment's own dialog field, not
 * the interface it receives, and does nothing while that field is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final BaseDialogFragment host;

    public DialogDismissListener(BaseDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseDialogFragment fragment = this.host;
        Dialog shadowView = fragment.dialog;
        if (shadowView != null) {
            fragment.onDismiss(shadowView);
        }
    }
}
