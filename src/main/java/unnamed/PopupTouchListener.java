/*
 * Touch listener that schedules the owner's post action 250 ms after a press lands inside a
 * showing popup's bounds, and cancels it on release. A press released within 250 ms therefore
 * keeps the action from running.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final PopupOwner owner;

    public PopupTouchListener(PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PopupOwner ctx = this.owner;
        DropdownPostAction dismissRunnable = ctx.postAction;

        Handler handler = ctx.handler;
        PopupWindow popupWindow = ctx.popup;

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Coordinates are truncated to ints and must fall between 0 and the popup's width and
        // height; a press outside posts nothing.
        if (action == MotionEvent.ACTION_DOWN &&
                popupWindow != null &&
                popupWindow.isShowing() &&
                x >= 0 && x < popupWindow.getWidth() &&
                y >= 0 && y < popupWindow.getHeight()) {
            handler.postDelayed(dismissRunnable, 250L);
        } else if (action == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(dismissRunnable);
        }
        // Returns false so the event is not consumed and the view's own touch handling still runs.
        return false;
    }
}
