/*
 * An immutable set of paragraph text attributes: alignment, direction, packed line height, indent,
 * platform settings, line-height style, line break, hyphens and motion. The constructor checks the
 * line height, and merge builds a combined style through ObjectCopier. equals, hashCode and
 * toString all cover the same nine fields, so equal styles also hash equally.
 */
package unnamed;

public final class ParagraphStyle implements StyleAnnotation {
    public final int textAlign;
    public final int textDirection;
    /**
     * A packed text unit value. PackedTextUnit.UNSPECIFIED means no line height and skips the sign
     * check.
     */
    public final long lineHeight;
    public final IndentSpec textIndent;
    public final PlatformStyleSpec platformStyle;
    public final LineHeightSpec lineHeightStyle;
    public final int lineBreak;

    public final int hyphens;
    public final MotionSpec textMotion;

    public ParagraphStyle(int textAlign, int textDirection, long lineHeight, IndentSpec textIndent, PlatformStyleSpec platformStyle, LineHeightSpec lineHeightStyle, int lineBreak, int hyphens, MotionSpec textMotion) {
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.textIndent = textIndent;
        this.platformStyle = platformStyle;
        this.lineHeightStyle = lineHeightStyle;
        this.lineBreak = lineBreak;
        this.hyphens = hyphens;
        this.textMotion = textMotion;
        // The test is written as "not at least zero", so NaN fails it as well as negative values.
        // A value of -2 reaches checkState with the message lineHeight can't be negative (-2.0).
        UnitKind[] unitKinds = PackedTextUnit.UNIT_TYPES; if (!PackedTextUnit.equalsRaw(lineHeight, PackedTextUnit.UNSPECIFIED) && !(PackedTextUnit.getValueFloat(lineHeight) >= 0.0f)) {
            Preconditions2.checkState("lineHeight can't be negative (" + PackedTextUnit.getValueFloat(lineHeight) + ")");
        }
    }

    public final ParagraphStyle merge(ParagraphStyle paragraphStyle) {
        // A null argument returns this style unchanged. Otherwise this style and the other's nine
        // fields are handed to ObjectCopier.copy, which builds the result.
        if (paragraphStyle == null) {
            return this;
        }
        return ObjectCopier.copy(this, paragraphStyle.textAlign, paragraphStyle.textDirection, paragraphStyle.lineHeight, paragraphStyle.textIndent, paragraphStyle.platformStyle, paragraphStyle.lineHeightStyle, paragraphStyle.lineBreak, paragraphStyle.hyphens, paragraphStyle.textMotion);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParagraphStyle)) {
            return false;
        }
        ParagraphStyle paragraphStyle = (ParagraphStyle) obj;
        // lineHeight is compared by its raw packed value and the nullable objects with
        // Checks.areEqual, so two null indents count as equal.
        if (this.textAlign == paragraphStyle.textAlign && this.textDirection == paragraphStyle.textDirection && PackedTextUnit.equalsRaw(this.lineHeight, paragraphStyle.lineHeight) && Checks.areEqual(this.textIndent, paragraphStyle.textIndent) && Checks.areEqual(this.platformStyle, paragraphStyle.platformStyle) && Checks.areEqual(this.lineHeightStyle, paragraphStyle.lineHeightStyle) && this.lineBreak == paragraphStyle.lineBreak && this.hyphens == paragraphStyle.hyphens && Checks.areEqual(this.textMotion, paragraphStyle.textMotion)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals, with multiplier 31 and 0 for nulls.
        int hashCode = Integer.hashCode(this.textAlign) * 31;
        UnitKind[] unitKinds = PackedTextUnit.UNIT_TYPES;
        int c = StringFormat.combineLong(StringFormat.combineInt(this.textDirection, hashCode, 31), 31, this.lineHeight);
        IndentSpec indent = this.textIndent;
        int hashCode2 = (c + (indent != null ? indent.hashCode() : 0)) * 31;
        PlatformStyleSpec platform = this.platformStyle;
        int hashCode3 = (hashCode2 + (platform != null ? platform.hashCode() : 0)) * 31;
        LineHeightSpec lineHeightSpec = this.lineHeightStyle;
        int hashCode4 = StringFormat.combineInt(this.hyphens, StringFormat.combineInt(this.lineBreak, (hashCode3 + (lineHeightSpec != null ? lineHeightSpec.hashCode() : 0)) * 31, 31), 31);
        MotionSpec motion = this.textMotion;
        return hashCode4 + (motion != null ? motion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The integer fields print through their describe helpers and the line height through
        // toDisplayString, instead of as raw numbers.
        return "ParagraphStyle(textAlign=" + TextAlignNames.describe(this.textAlign) + ", textDirection=" + TextDirectionNames.describe(this.textDirection) + ", lineHeight=" + PackedTextUnit.toDisplayString(this.lineHeight) + ", textIndent=" + this.textIndent + ", platformStyle=" + this.platformStyle + ", lineHeightStyle=" + this.lineHeightStyle + ", lineBreak=" + LineBreakNames.describe(this.lineBreak) + ", hyphens=" + HyphensNames.describe(this.hyphens) + ", textMotion=" + this.textMotion + ")";
    }
}
