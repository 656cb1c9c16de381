/*
 * Recycler view whose touch handling can be switched off as a whole; while off, it neither scrolls
 * nor lets its children receive touches.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomizeRecyclerView extends RecyclerView {

    /**
     * Defaults to false, so the list ignores every touch until setCanTouchEvent(true) is called.
     */
    private boolean canTouchEvent;

    public CustomizeRecyclerView(final Context context) {
        super(context);
    }

    public CustomizeRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (canTouchEvent) {
            return super.onTouchEvent(e);
        } else {
            return false;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (canTouchEvent) {
            return super.onInterceptTouchEvent(e);
        } else {
            return false;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Returning false here stops the event before it reaches any child, and a view that
        // rejects the down event gets no further events of that gesture.
        if (canTouchEvent) {
            return super.dispatchTouchEvent(e);
        } else {
            return false;
        }
    }

    public void setCanTouchEvent(final boolean canTouchEvent) {
        this.canTouchEvent = canTouchEvent;
    }
}
