/*
 * Detects a sideways flick in a layout before its children react. The first move past the touch
 * slop decides each gesture. A vertical move leaves the gesture to normal dispatch, while a
 * horizontal one reports its direction to the flick listener and takes over the rest of the
 * gesture. Configuration changes are passed on to an optional listener.
 */
package jp.co.weltalin.android.weather.ui.detail.module;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import unnamed.ConfigurationChangedCallback;
import unnamed.FlickStartCallback;

public final class TodayTomorrowLayout extends LinearLayout {
    public ConfigurationChangedCallback configurationChangedListener;
    /**
     * True once the current gesture has been classified, so later moves are ignored until the next
     * down clears it.
     */
    public boolean gestureHandled;
    public FlickStartCallback flickStartListener;
    public final float touchSlop;
    public float touchStartX;
    public float touchStartY;

    public TodayTomorrowLayout(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TodayTomorrowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public TodayTomorrowLayout(Context context) {
        this(context, null, 6);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ConfigurationChangedCallback listener = this.configurationChangedListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A down records the start point and
        // re-arms detection for the new gesture.
        final int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE && !this.gestureHandled) {
                float x = motionEvent.getX() - this.touchStartX;
                // The vertical check comes first, so a move past the slop on both axes counts as
                // vertical. For example, with slop 8, dx 10 and dy 9, no flick is reported.
                if (Math.abs(motionEvent.getY() - this.touchStartY) >= this.touchSlop) {
                    this.gestureHandled = true;
                } else if (Math.abs(x) >= this.touchSlop) {
                    final FlickStartCallback listener = this.flickStartListener;
                    if (listener != null) {
                        // The argument is true for a leftward move: with a start at x 100 and a
                        // current x of 90, dx is -10, so true is passed.
                        listener.invoke(x < 0.0f);
                    }
                    this.gestureHandled = true;
                    // Intercepting sends children ACTION_CANCEL and routes the rest of the gesture
                    // to onTouchEvent.
                    return true;
                }
            }
        } else {
            this.touchStartX = motionEvent.getX();
            this.touchStartY = motionEvent.getY();
            this.gestureHandled = false;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Consumes every event it receives, so an intercepted flick gesture stays with this
        // layout.
        return true;
    }

    public final void setOnConfigurationChangedListener(ConfigurationChangedCallback listener) {
        this.configurationChangedListener = listener;
    }

    public final void setOnFlickStartListener(FlickStartCallback listener) {
        this.flickStartListener = listener;
    }
}
