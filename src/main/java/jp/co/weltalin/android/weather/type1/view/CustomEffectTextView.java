/*
 * Text view that swaps its text to a translucent copy of its starting color while a press stays
 * over it, and restores the starting color when the finger leaves, lifts or the gesture is
 * cancelled; events always go on to the base class.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomEffectTextView extends AppCompatTextView {

    /**
     * Field initializers run after the superclass constructor has applied the XML attributes, so
     * this captures the color set in the layout; a color set later by code is replaced by this one
     * on the next touch.
     */
    private int defaultColor = getCurrentTextColor();
    /**
     * Keeps the RGB bits and forces the alpha byte to 0x88, so 0xFF336699 becomes 0x88336699.
     */
    private int alphaColor = (0x00ffffff & defaultColor) | 0x88000000;

    public CustomEffectTextView(final Context context, final AttributeSet attr) {
        super(context, attr);
    }

    public void setAlphaColor() {
        this.setTextColor(alphaColor);
    }

    public void setDefaultColor() {
        this.setTextColor(defaultColor);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!this.isEnabled()) {
            return super.onTouchEvent(event);
        }

        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_SCROLL:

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
