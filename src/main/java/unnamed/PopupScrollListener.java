/*
 * Scroll listener for a popup's list. When a touch scroll starts, it cancels any pending resize
 * callback on the popup owner's handler and runs that callback at once.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
    public final PopupOwner host;

    public PopupScrollListener(PopupOwner miniPopup) {
        this.host = miniPopup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        PopupOwner miniPopup = this.host;
        DropdownPostAction resizeRunnable = miniPopup.resizeRunnable;
        PopupWindow popupWindow = miniPopup.popup;
        // 1 is the touch-scroll state.
        if (i == 1) {
            // Nothing is done when the popup's input method mode is INPUT_METHOD_NOT_NEEDED (2) or
            // when the popup has no content view.
            if (popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
                return;
            }
            // The posted copy is removed first so the runnable does not run a second time later.
            miniPopup.handler.removeCallbacks(resizeRunnable);
            resizeRunnable.run();
        }
    }
}
