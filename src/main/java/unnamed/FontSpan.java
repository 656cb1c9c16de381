/*
 * Text span that applies one font setting to both drawing and measuring, so the measured text
 * metrics match what is drawn. With kind 0, value is a font-feature-settings string. With any
 * other kind, value is a Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontSpan
        extends MetricAffectingSpan {

    public final Object value;
    public final byte kind;

    @Override
    public final void updateDrawState(TextPaint paint) {
        switch (this.kind) {
            case 0: {
                paint.setFontFeatureSettings((String) this.value);
                return;
            }
            default:
            {
                paint.setTypeface((Typeface) this.value);
                return;
            }
        }


    }

    /**
     * This mirrors updateDrawState, so a change to one branch must also be made here, or measured
     * widths will drift from the drawn glyphs.
     */
    @Override
    public final void updateMeasureState(TextPaint paint) {
        switch (this.kind) {
            case 0: {
                paint.setFontFeatureSettings((String) this.value);
                return;
            }
            default: {
                paint.setTypeface((Typeface) this.value);
                return;
            }
        }
    }

    /**
     * value's type must agree with kind, or the casts in both update methods throw
     * ClassCastException.
     */
    public FontSpan(Object value,
                    byte kind) {
        super();
        this.kind = kind;
        this.value = value;
    }
}
