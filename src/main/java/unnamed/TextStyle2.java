/*
 * Mutable text style where every attribute may be unset: int flags use -1, lineHeight uses
 * Float.MAX_VALUE, object fields use null, and the two colors have separate presence flags.
 * inheritFrom fills only the unset attributes from another style, so values already set on this
 * style always win, and since each field is handled on its own the copy order does not matter.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle2 {
    public String backgroundImage;
    public int backgroundColor;
    public int bold;
    public float fontSize;
    public int fontSizeUnit;
    public String id;
    public int italic;
    public int lineThrough;
    public String linkTarget;
    public Layout.Alignment multilineTextAlign;
    public int rubyTextPosition;
    public int textCombine;
    public Layout.Alignment textAlign;
    public float lineHeight;
    public String fontFamily;
    public int rubyPosition;
    public int fontColor;
    public int underline;
    /**
     * backgroundColor is copied only together with this flag; the int itself has no unset marker.
     */
    public boolean hasBackgroundColor;
    public boolean hasFontColor;
    public FontSizeStyle fontSizeStyle;

    public TextStyle2() {
        this.bold = -1;
        this.italic = -1;
        this.underline = -1;
        this.lineThrough = -1;
        this.fontSizeUnit = -1;
        this.rubyPosition = -1;
        this.textCombine = -1;
        this.rubyTextPosition = -1;
        // Float.MAX_VALUE marks lineHeight as unset for inheritFrom.
        this.lineHeight = Float.MAX_VALUE;
    }

    public final void inheritFrom(TextStyle2 other) {
        // A null parent leaves this style unchanged.
        if (other != null) {
            // A color is taken only when the parent has one, and the presence flag moves with the
            // value.
            if (!this.hasFontColor && other.hasFontColor) {
                this.fontColor = other.fontColor;
                this.hasFontColor = true;
            }
            // Copying a parent's -1 keeps the field unset, so these flags need no extra check.
            if (this.underline == -1) {
                this.underline = other.underline;
            }
            if (this.lineThrough == -1) {
                this.lineThrough = other.lineThrough;
            }
            if (this.fontFamily == null) {
                String str = other.fontFamily;
                if (str != null) {
                    this.fontFamily = str;
                }
            }
            if (this.bold == -1) {
                this.bold = other.bold;
            }
            if (this.italic == -1) {
                this.italic = other.italic;
            }
            if (this.textCombine == -1) {
                this.textCombine = other.textCombine;
            }
            if (this.textAlign == null) {
                Layout.Alignment alignment = other.textAlign;
                if (alignment != null) {
                    this.textAlign = alignment;
                }
            }
            if (this.multilineTextAlign == null) {
                Layout.Alignment multilineAlignment = other.multilineTextAlign;
                if (multilineAlignment != null) {
                    this.multilineTextAlign = multilineAlignment;
                }
            }
            if (this.rubyTextPosition == -1) {
                this.rubyTextPosition = other.rubyTextPosition;
            }
            if (this.fontSizeUnit == -1) {
                // Size and unit travel together: with unit -1 here and unit 2, size 16 in the
                // parent, this style ends with unit 2, size 16 and its own size is discarded.
                this.fontSizeUnit = other.fontSizeUnit;
                this.fontSize = other.fontSize;
            }
            if (this.fontSizeStyle == null) {
                // Copied even when the parent's is null, which leaves this one null.
                this.fontSizeStyle = other.fontSizeStyle;
            }
            if (this.lineHeight == Float.MAX_VALUE) {
                this.lineHeight = other.lineHeight;
            }
            if (this.linkTarget == null) {
                this.linkTarget = other.linkTarget;
            }
            if (this.backgroundImage == null) {
                this.backgroundImage = other.backgroundImage;
            }
            if (!this.hasBackgroundColor && other.hasBackgroundColor) {
                this.backgroundColor = other.backgroundColor;
                this.hasBackgroundColor = true;
            }
            if (this.rubyPosition == -1) {
                int position = other.rubyPosition;
                // Unlike the other int flags, a parent's -1 is skipped explicitly; the outcome is
                // the same.
                if (position != -1) {
                    this.rubyPosition = position;
                }
            }
        }
    }
}
