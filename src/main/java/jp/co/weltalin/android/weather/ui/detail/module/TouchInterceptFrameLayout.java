/*
 * Shows every touch event that reaches this layout to a gesture detector before normal dispatch,
 * so gestures are seen even when a child consumes them.
 */
package jp.co.weltalin.android.weather.ui.detail.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.TouchGestureListener;

public final class TouchInterceptFrameLayout extends FrameLayout {
    public final GestureDetector gestureDetector;

    public TouchInterceptFrameLayout(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this, (byte) 2));
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public TouchInterceptFrameLayout(Context context) {
        this(context, null, 6);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The detector's result is ignored, so detection never keeps an event from the children.
        this.gestureDetector.onTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
