/*
 * Clears the owning PopupController's activePopup reference when its popup window is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupController owner;

    public PopupDismissListener(PopupController popupController) {
        this.owner = popupController;
    }

    @Override
    public final void onDismiss() {
        this.owner.activePopup = null;
    }
}
