/*
 * Image view that dims itself to 60% opacity while a press stays over it and returns to full
 * opacity when the finger leaves, lifts or the gesture is cancelled; every event still reaches the
 * base class, so click handling is unchanged.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEffectImageView extends AppCompatImageView {

    public CustomEffectImageView(final Context context, final AttributeSet attr) {
        super(context, attr);
    }

    public void setAlphaColor() {
        this.setAlpha(0.6f);
    }

    public void setDefaultColor() {
        this.setAlpha(1.0f);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A disabled view never changes opacity and gets only the default handling.
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        }

        Rect rect = new Rect();
        // The visible bounds are recomputed on each event, so a view that scrolled or moved
        // mid-gesture is still hit-tested at its current place.
        this.getGlobalVisibleRect(rect);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:

                // Dragging out of the bounds restores full opacity, and dragging back in dims it
                // again.
                if (rect.contains(x, y)) {
                    setAlphaColor();
                } else {
                    setDefaultColor();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setDefaultColor();
                break;
        }
        return super.onTouchEvent(event);
    }
}
