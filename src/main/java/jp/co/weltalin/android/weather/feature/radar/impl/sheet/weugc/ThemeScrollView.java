/*
 * Horizontal scroll view whose touch handling can be switched off and whose flings start at half
 * the given velocity; it also tracks whether a gesture is in progress on it.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public final class ThemeScrollView extends HorizontalScrollView {
    public boolean isDragging;
    public boolean touchEnabled = true;

    public ThemeScrollView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
    }

    public ThemeScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public ThemeScrollView(Context context) {
        this(context, null, 6);
    }

    @Override
    public final void fling(int velocityX) {
        // A 3000 px/s fling starts at 1500 px/s.
        super.fling(velocityX / 2);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While disabled it claims every event, so children never see the gesture, and
        // onTouchEvent then declines it.
        return this.touchEnabled ? super.onInterceptTouchEvent(motionEvent) : true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!this.touchEnabled) {
            return false;
        }
        Integer actionMasked = null;
        if (motionEvent != null) {
            actionMasked = Integer.valueOf(motionEvent.getAction());
        }
        if (actionMasked != null && actionMasked.intValue() == 0) {
            this.isDragging = true;
        } else if (actionMasked != null && actionMasked.intValue() == 1 || actionMasked != null && actionMasked.intValue() == 3) {
            this.isDragging = false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public final void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
