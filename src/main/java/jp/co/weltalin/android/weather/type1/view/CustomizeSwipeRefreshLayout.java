/*
 * Pull-to-refresh layout that lets the base class see a move only after a clearly downward, mostly
 * vertical drag, and that can hand the question of whether the content can still scroll up to a
 * callback supplied by its owner.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomizeSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Null unless set, in which case canChildScrollUp falls back to the base behavior.
     */
    private ChildScrollUpCallback canChildScrollUpCallback;
    private float startX;
    private float startY;
    private int touchSlop;

    public CustomizeSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomizeSwipeRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext().getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down event only records the start point and then goes on to the base
                    // class, which needs it to begin tracking the gesture.
                    startX = e.getX();
                    startY = e.getY();
                    break;

                case MotionEvent.ACTION_MOVE:

                    float currentX = e.getX();
                    float currentY = e.getY();

                    // Offsets are in pixels: from a start of (100, 200), a move to (150, 300)
                    // drifts 50 sideways and pulls 100 down, so it reaches the base class, while a
                    // move to (200, 300) drifts 100 sideways and is refused here.
                    if (Math.abs(startX - currentX) > 80) {
                        return false;
                    }

                    // only a clear downward pull may start a refresh
                    if (!((currentY - startY) > 80)) {
                        return false;
                    }
                    break;
            }
        } catch (Exception ignored) {

        }
        // Any exception thrown inside the switch is swallowed and the event still reaches the base
        // class.
        return super.onInterceptTouchEvent(e);
    }


    public void setCanChildScrollUpCallback(final ChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;
    }

    @Override
    public boolean canChildScrollUp() {
        if (canChildScrollUpCallback != null) {
            // The owner's answer fully replaces the base check, so returning true blocks the
            // refresh gesture.
            return canChildScrollUpCallback.canScrollUp();
        }
        return super.canChildScrollUp();
    }


    @Override
    public void onDetachedFromWindow() {
        try {
            // Exceptions from the base class while detaching are swallowed so that teardown
            // carries on.
            super.onDetachedFromWindow();
        } catch (Exception ignored) {
        }
    }


    public interface ChildScrollUpCallback {
        boolean canScrollUp();
    }
}
