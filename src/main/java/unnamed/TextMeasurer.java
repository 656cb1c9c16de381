/*
 * Measures a string with an anti-aliased TextPaint and keeps its width and height, holding the
 * owning view only weakly.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasurer {
    public float textWidth;
    public float textHeight;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final TextPaint paint = new TextPaint(1);
    public TextLayoutInfo layoutInfo;
    public final TextMeasureListener updateListener = new TextMeasureListener(this);
    public boolean dirty = true;
    public WeakReference ownerRef = new WeakReference<>(null);

    public TextMeasurer(MeasuredView owner) {
        this.ownerRef = new WeakReference<>(owner);
    }

    /**
     * Null text gives width and height 0; otherwise height is the absolute font ascent, which
     * depends on the paint, not the text, and dirty is cleared either way.
     */
    public final void measure(String text) {
        Paint paint = this.paint;
        if (text == null) {
            this.textWidth = 0.0f;
        } else {
            this.textWidth = paint.measureText((CharSequence) text, 0, text.length());
        }

        if (text != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            float abs = Math.abs(fm.ascent);
            this.textHeight = abs;
        } else {
            this.textHeight = 0.0f;
        }

        this.dirty = false;
    }
}
