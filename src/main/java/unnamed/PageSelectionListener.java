/*
 * Reports page selections that follow a user drag to the controller's callbacks, passing the
 * selected item's id; selections with no drag before them are ignored.
 */
package unnamed;

import java.util.List;

public final class PageSelectionListener extends PageChangeCallback {
    public final BannerPagerController host;
    public boolean pendingSelection;

    public PageSelectionListener(BannerPagerController controller) {
        this.host = controller;
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // State 1 is dragging; the flag is cleared by the next selection or when scrolling goes idle (state 0).
        if (state == 1) {
            this.pendingSelection = true;
        } else if (state == 0) {
            this.pendingSelection = false;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        if (!this.pendingSelection) {
            return;
        }
        // The flag is cleared before the lookup, so one drag reports at most one selection.
        this.pendingSelection = false;
        BannerPagerController controller = this.host;
        List items = controller.adapter.state.items;
        // A position outside the list, or an item with no id, produces no callback.
        RadarUgcItem targetItem = (RadarUgcItem) ListUtils.getOrNull(items, position);
        String id = targetItem != null ? targetItem.id : null;
        if (id != null) {
            controller.callbacks.invoke(id);
        }
    }
}
