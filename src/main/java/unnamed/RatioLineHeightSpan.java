/*
 * Forces each line of the spanned text to a fixed height by rewriting the font metrics' ascent and
 * descent in chooseHeight. The difference between the wanted height and the font's own height is
 * split above and below the text by topRatio. When topRatio is -1, the split follows the font's
 * share of ascent. The results are computed on the first call and cached in the fixed fields, then
 * reused for every later line. The first line (start 0) and the line ending at endIndex can keep
 * the font's own top or bottom when alignTop or alignBottom are set. mode changes what happens
 * when the wanted height is smaller than the font's.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class RatioLineHeightSpan implements LineHeightSpan {
    public final boolean alignBottom;
    public final boolean alignTop;
    public int extraBottom;
    public int extraTop;
    public int fixedAscent;
    public int fixedBottom;
    public int fixedDescent;
    public int fixedTop;
    public final int mode;
    public final float topRatio;
    public final float lineHeight;
    public final int endIndex;

    public RatioLineHeightSpan(float f, int i, boolean z, boolean z2, float f2, int i2) {
        this.lineHeight = f;
        this.endIndex = i;
        this.alignTop = z;
        this.alignBottom = z2;
        this.topRatio = f2;
        this.mode = i2;
        // Integer.MIN_VALUE marks the cached metrics as not yet computed; chooseHeight tests
        // fixedTop against it.
        this.fixedTop = Integer.MIN_VALUE;
        this.fixedAscent = Integer.MIN_VALUE;
        this.fixedBottom = Integer.MIN_VALUE;
        this.fixedDescent = Integer.MIN_VALUE;
        // Accepts a topRatio from 0 to 1 inclusive, or exactly -1; anything else raises an illegal
        // argument error.
        if ((0.0f <= f2 && f2 <= 1.0f) || f2 == -1.0f) {
            return;
        }
        Preconditions2.illegalArgument("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int i, int i2, int i3, int i4, Paint.FontMetricsInt fontMetricsInt) {
        boolean z;
        boolean z2;
        int iCeil;
        int i5;
        int i6;
        int i7;
        int i8;
        // A font with zero or negative height is left untouched, which also keeps the ratio
        // division below from dividing by zero.
        if (fontMetricsInt.descent - fontMetricsInt.ascent <= 0) {
            return;
        }
        boolean z3 = true;
        // The line starting at 0 counts as the first line, and one whose end equals endIndex as
        // the last line.
        boolean z4 = i == 0;
        if (i2 != this.endIndex) {
            z3 = false;
        }
        int i9 = this.mode;
        boolean z5 = this.alignBottom;
        boolean z6 = this.alignTop;
        // A single line that is both first and last, with both alignment flags set, keeps the
        // font's metrics unless mode is 2.
        if (z4 && z3 && z6 && z5 && i9 != 2) {
            return;
        }
        // Cached values from an earlier line are reused without looking at this line's metrics.
        if (this.fixedTop != Integer.MIN_VALUE) {
            z = z3;
            z2 = z4;
        } else {
            // Target height is rounded up, and i12 is the space to add (positive) or remove
            // (negative). For example, lineHeight 30.2 gives 31; with ascent -20 and descent 5 the
            // font height is 25, so i12 is 6.
            int iCeil2 = (int) ((float) Math.ceil(this.lineHeight));
            int i10 = fontMetricsInt.descent;
            int i11 = fontMetricsInt.ascent;
            int i12 = iCeil2 - (i10 - i11);
            if (i9 != 1 || i12 > 0) {
                float f = this.topRatio;
                if (f == -1.0f) {
                    // Derives the ratio from the font itself, for example |−20| / 25 = 0.8.
                    f = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
                }
                if (i12 <= 0) {
                    iCeil = (int) ((float) Math.ceil((double) (i12 * f)));
                } else {
                    // Growing puts (1 − f) of the extra below. With f 0.8 and i12 6, ceil(1.2) is
                    // 2, so descent becomes 7 and ascent 7 − 31 = −24: 4 pixels above and 2 below.
                    iCeil = (int) ((float) Math.ceil((double) ((1.0f - f) * ((float) i12))));
                }
                int i13 = fontMetricsInt.descent + iCeil;
                this.fixedDescent = i13;
                int i14 = i13 - iCeil2;
                this.fixedAscent = i14;
                // Mode 0, or a line that is not shrinking, uses the computed values. An aligned
                // first or last line keeps the font's own top or bottom, and the extra fields
                // record how much was added at each end.
                if (i9 == 0 || i12 >= 0) {
                    if (z6) {
                        i14 = fontMetricsInt.ascent;
                    }
                    this.fixedTop = i14;
                    if (z5) {
                        i13 = fontMetricsInt.descent;
                    }
                    this.fixedBottom = i13;
                    this.extraTop = fontMetricsInt.ascent - i14;
                    i8 = i13 - fontMetricsInt.descent;
                    this.extraBottom = i8;
                } else if (i9 == 2) {
                    if (z6) {
                        i5 = Math.max(fontMetricsInt.ascent, i14);
                    } else {
                        i5 = Math.min(fontMetricsInt.ascent, i14);
                    }
                    this.fixedTop = i5;
                    if (z5) {
                        i6 = Math.min(fontMetricsInt.descent, this.fixedDescent);
                    } else {
                        i6 = Math.max(fontMetricsInt.descent, this.fixedDescent);
                    }
                    this.fixedBottom = i6;
                    this.extraTop = 0;
                    i8 = 0;
                    this.extraBottom = i8;
                }
            } else {
                // Mode 1 never shrinks a line: when the target does not exceed the font height,
                // the font's metrics are cached unchanged.
                this.fixedAscent = fontMetricsInt.ascent;
                int i15 = fontMetricsInt.descent;
                this.fixedDescent = i15;
                this.fixedTop = fontMetricsInt.ascent;
                this.fixedBottom = i15;
                this.extraTop = 0;
                this.extraBottom = 0;
            }
            z = z3;
            z2 = z4;
        }
        // Only the first line gets the top-aligned ascent and only the last line the
        // bottom-aligned descent; inner lines use the plain fixed values.
        if (z2) {
            i7 = this.fixedTop;
        } else {
            i7 = this.fixedAscent;
        }
        fontMetricsInt.ascent = i7;
        if (z) {
            i3 = this.fixedBottom;
        } else {
            i3 = this.fixedDescent;
        }
        fontMetricsInt.descent = i3;
    }
}
