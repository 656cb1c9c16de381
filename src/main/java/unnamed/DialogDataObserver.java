/*
 * Keeps a popup in step with its data. A change shows it again only while it is already showing,
 * and invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

public final class DialogDataObserver extends DataSetObserver {
    public final PopupOwner dialog;

    public DialogDataObserver(PopupOwner dialog) {
        this.dialog = dialog;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        PopupOwner dialog = this.dialog;
        if (dialog.popupWindow.isShowing()) {
            dialog.show();
        }
    }

    @Override // android.database.DataSetObserver
    public final void onInvalidated() {
        dialog.dismiss();
    }
}
