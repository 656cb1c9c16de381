/*
 * Sets letter spacing from a fixed pixel width divided by the text size × scaleX, because Paint's
 * letter spacing is in ems. Example: spacing 2 on 16 px text with scaleX 1 gives 0.125.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextLetterSpacingSpan extends MetricAffectingSpan {
    public final float spacing;

    public TextLetterSpacingSpan(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // A zero size leaves the paint unchanged, which avoids dividing by zero; measuring and
        // drawing apply the same value.
        float size = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (size != 0.0f) {
            textPaint.setLetterSpacing(this.spacing / size);
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        float size = textPaint.getTextSize() * textPaint.getTextScaleX();
        if (size != 0.0f) {
            textPaint.setLetterSpacing(this.spacing / size);
        }
    }
}
