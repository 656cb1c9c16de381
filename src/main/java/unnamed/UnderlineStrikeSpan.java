package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Text span that sets the paint's underline and strikethrough flags from two fixed booleans.
 */
public final class UnderlineStrikeSpan extends CharacterStyle {
    public final boolean underline;
    public final boolean strikeThrough;

    public UnderlineStrikeSpan(boolean underline, boolean strikeThrough) {
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Both flags are written on every call, so a false value turns off any underline or
        // strikethrough already set on the paint.
        paint.setUnderlineText(this.underline);
        paint.setStrikeThruText(this.strikeThrough);
    }
}
