/*
 * Click handler for a floor selector that runs one of three actions picked by kind. Kind 0 scrolls
 * the floor list up by one step, kind 1 scrolls it down, and any other value clears the floor
 * selection. All three read their state from the shared selectorView helper.
 */
package unnamed;

import android.view.View;

import com.mapbox.maps.IndoorManager;

public final class ScrollAndFloorClickListener implements View.OnClickListener {
    public final byte kind;
    public final ContextHelper selectorView;

    public ScrollAndFloorClickListener(ContextHelper selectorView, byte kind) {
        this.kind = kind;
        this.selectorView = selectorView;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ContextHelper selectorView = this.selectorView;
                FloorScrollView scrollView = selectorView.scrollView;
                int scrollY = scrollView.getScrollY();
                // Example: with scrollY 300 and scrollStep 120, this scrolls to 180, and kind 1
                // below would scroll to 420.
                scrollView.scrollToY((selectorView.scrollStep * (-1)) + scrollY);
                break;
            }
            case 1: {
                ContextHelper selectorView2 = this.selectorView;
                FloorScrollView scrollView2 = selectorView2.scrollView;
                int scrollY2 = scrollView2.getScrollY();
                scrollView2.scrollToY(selectorView2.scrollStep + scrollY2);
                break;
            }
            default: {
                ContextHelper selectorView3 = this.selectorView;
                // The cleared flag makes the clear action run only while it is false; once it is
                // set, later clicks do nothing here.
                if (!selectorView3.cleared) {
                    selectorView3.cleared = true;
                    selectorView3.refreshButtons();
                    IndoorSelectorController controller = selectorView3.controller;
                    // Without a controller, only the local flag and buttons change.
                    if (controller != null) {
                        // The selection is nulled before the manager check, so it stays null even
                        // if the exception below is thrown.
                        controller.selectedFloor = null;
                        IndoorManager indoorManager = controller.indoorManager;
                        if (indoorManager != null) {
                            indoorManager.selectFloor(null);
                            ContextHelper helper = controller.indoorSelectorView;
                            if (helper != null) {
                                // Redraws the selector with no floor chosen and the controller's
                                // full floor list.
                                helper.update(null, controller.floors);
                                break;
                            } else {
                                // A late property that was never set throws here instead of being
                                // skipped.
                                Intrinsics.throwUninitializedPropertyAccessException("indoorSelectorView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("indoorManager");
                            throw null;
                        }
                    }
                }
                break;
            }
        }
    }
}
