/*
 * Wraps window content for a WindowDelegate, giving the delegate first say on key events and
 * closing its panel on a touch-down outside the layout.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

/**
 * Content layout that forwards key events to its owner first and closes the owner's panel when
 * touched outside its bounds.
 */
public final class DismissOnTouchFrameLayout extends ContentFrameLayout {

    public final WindowDelegate owner;

    public DismissOnTouchFrameLayout(WindowDelegate dismissOnTouchDialog, ThemedContext context) {
        super(context);
        owner = dismissOnTouchDialog;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The layout's own key handling runs only when the owner leaves the event unhandled.
        return this.owner.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN, so only the first touch of a gesture is tested.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            int i = -5;
            // A 5-pixel margin counts as inside: on a 100-wide layout x = -5 or 105 is kept, while
            // x = -6 or 106 closes panel 0 and consumes the touch.
            if (x < i || y < i || x > getWidth() + 5 || y > getHeight() + 5) {
                WindowDelegate delegate = this.owner;
                delegate.closePanel(delegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(OmSdkHelper.getDrawableCompat(getContext(), resId));
    }
}
