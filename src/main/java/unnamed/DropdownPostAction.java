/*
 * Runnable posted against a g76 popup, with a byte that picks which of two actions runs.
 */
package unnamed;

import android.view.View;

public final class DropdownPostAction implements Runnable {
    public final byte action;
    public final g76 popup;
    public DropdownPostAction(g76 popup, byte action) {
        this.action = action;
        this.popup = popup;
    }
    @Override
    public final void run() {
        byte b = this.action;
        g76 adp = this.popup;
        // Action 0 hides the list selection and requests a relayout. Any other value sets input
        // method mode 2 and calls b() again, but only when the list is attached, has more items
        // than visible children, and shows at most m children.
        switch (b) {
            case 0:
                uy2 list = adp.c;
                if (list != null) {
                    list.setListSelectionHidden(true);
                    list.requestLayout();
                }
                return;
            default:
                View dv = adp.c;
                if (dv != null && dv.isAttachedToWindow() && adp.c.getCount() > adp.c.getChildCount() && adp.c.getChildCount() <= adp.m) {
                    adp.Q.setInputMethodMode(2);
                    adp.b();
                }
                return;
        }
    }
}
