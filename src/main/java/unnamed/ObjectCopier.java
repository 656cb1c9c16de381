/*
 * Makes a paragraph style from an existing one plus overrides, where 0 for an int, null for an
 * object and an unspecified packed unit for the line height all mean keep the current value.
 */
package unnamed;

public abstract class ObjectCopier {
    /**
     * 0 marks an int override as unset.
     */
    public static final int DEFAULT_INT;
    public static final long DEFAULT_LONG;

    static {
        DEFAULT_INT = 0;
        UnitKind[] unitKinds = TextUnits.UNIT_TYPES;
        DEFAULT_LONG = TextUnits.UNSPECIFIED;
    }

    public static final TextParagraphStyle copy(TextParagraphStyle paragraphStyle, int i, int i2, long j, IndentStyle indent, PlatformStyle platform, LineHeightMode heightMode, int i3, int i4, MotionStyle motion) {
        // If every override is unset or equal to the current value, the same instance is returned
        // and nothing is allocated; lineHeight is compared with TextUnits.sameValue rather than by
        // raw bits.
        if (i == DEFAULT_INT || i == paragraphStyle.textAlign) {
            UnitKind[] unitKinds = TextUnits.UNIT_TYPES;
            // A packed unit whose type bits are zero is unspecified.
            if (((j & 0xff00000000L) == 0L || TextUnits.sameValue(j, paragraphStyle.lineHeight))
                    && (indent == null || indent.equals(paragraphStyle.textIndent))
                    && (i2 == DEFAULT_INT || i2 == paragraphStyle.textDirection)
                    && (platform == null || platform.equals(paragraphStyle.platformStyle))
                    && (heightMode == null || heightMode.equals(paragraphStyle.lineHeightStyle))
                    && (i3 == DEFAULT_INT || i3 == paragraphStyle.lineBreak)
                    && (i4 == DEFAULT_INT || i4 == paragraphStyle.hyphens)
                    && (motion == null || motion.equals(paragraphStyle.textMotion))) {
                return paragraphStyle;
            }
        }
        UnitKind[] unitKinds2 = TextUnits.UNIT_TYPES;
        if ((j & 0xff00000000L) == 0L) {
            j = paragraphStyle.lineHeight;
        }
        IndentStyle textIndent = indent == null ? paragraphStyle.textIndent : indent;
        if (i == DEFAULT_INT) {
            i = paragraphStyle.textAlign;
        }
        int i5 = i;
        if (i2 == DEFAULT_INT) {
            i2 = paragraphStyle.textDirection;
        }
        PlatformStyle platformStyle = paragraphStyle.platformStyle;
        // Works like the other fields: a non-null platform wins, otherwise the original, which may
        // itself be null.
        if (platformStyle == null || platform != null) {
            platformStyle = platform;
        }
        LineHeightMode lineHeightStyle = heightMode == null ? paragraphStyle.lineHeightStyle : heightMode;
        if (i3 == DEFAULT_INT) {
            i3 = paragraphStyle.lineBreak;
        }
        int i6 = i3;
        if (i4 == DEFAULT_INT) {
            i4 = paragraphStyle.hyphens;
        }
        // For example, i = 0 against an original textAlign of 3 keeps 3, while a nonzero i2
        // replaces textDirection.
        return new TextParagraphStyle(i5, i2, j, textIndent, platformStyle, lineHeightStyle, i6, i4, motion == null ? paragraphStyle.textMotion : motion);
    }
}
