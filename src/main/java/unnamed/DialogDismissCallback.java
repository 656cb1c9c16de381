/*
 * Task that, on execute, clears its owner's pending task state and then dismisses the dialog if it
 * is still showing.
 */
package unnamed;

import android.app.Dialog;

public final class DialogDismissCallback extends Task2 {

    public final Dialog dialog;

    public final TaskOwner owner;

    public DialogDismissCallback(TaskOwner owner, Dialog dialog) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // owner.holder must be a PendingTask, or the cast fails.
        PendingTask taskObj = (PendingTask) owner.holder;

        taskObj.ref.set(null);
        taskObj.clearPending();

        Dialog dialog = this.dialog;

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
