/*
 * Runnable that acts on a toolbar by mode. Mode 0 collapses the item expanded through the
 * toolbar's presenter, doing nothing without a presenter or expanded item. Any other mode calls
 * the toolbar's m method.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final byte mode;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, byte mode) {
        this.mode = mode;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Toolbar toolbar = this.toolbar;
        switch (mode) {
            case 0:
                // Collapses the currently expanded action view, if any.
                ExpandedViewPresenter presenter = toolbar.g0;
                ToolbarMenuItem item = presenter == null ? null : presenter.currentExpandedItem;
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            default:
                toolbar.m();
                return;
        }
    }
}
