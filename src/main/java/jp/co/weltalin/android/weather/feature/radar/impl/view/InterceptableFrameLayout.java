/*
 * A FrameLayout whose choice to take touch events away from its children can be handed to an
 * outside listener. When a listener is set, the value its onTouch returns becomes the intercept
 * result. With no listener, normal FrameLayout interception applies.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class InterceptableFrameLayout extends FrameLayout {
    public View.OnTouchListener interceptTouchListener;

    public InterceptableFrameLayout(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
    }

    public InterceptableFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public InterceptableFrameLayout(Context context) {
        this(context, null, 6);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        View.OnTouchListener onTouchListener = this.interceptTouchListener;
        if (onTouchListener != null) {
            // Returning true makes this layout take the rest of the gesture and sends its children
            // ACTION_CANCEL. The listener receives this layout as the view.
            return onTouchListener.onTouch(this, motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setOnInterceptTouchListener(View.OnTouchListener listener) {
        this.interceptTouchListener = listener;
    }
}
