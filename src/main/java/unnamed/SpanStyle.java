/*
 * Immutable bundle of text span attributes. Three constructors feed one another: the masked one
 * swaps unset arguments for defaults, the raw-color one wraps a color value into a ColorStyle, and
 * the full one stores the fields. Equality is split into a(), covering font, spacing, transform,
 * locale and background, and b(), covering color style, decoration, shadow and draw style; equals
 * requires both. c() overlays another style through SpanStyleMerger, and hashCode and toString
 * read the color style through its color, brush and alpha.
 */
package unnamed;

public final class SpanStyle implements StyleBase {
    /**
     * Foreground as a ColorStyle; b() compares the whole object, while c(), hashCode and toString
     * read its color, brush and alpha.
     */
    public final ColorStyle a;
    /**
     * Compared through hlb.a in a(), not with ==, and hashed through StringFormat.hashCombine;
     * letterSpacing is treated the same way.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    /**
     * Background as a raw long, compared through ColorEquality.equalsRaw and printed through
     * Color2.h.
     */
    public final long background;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    /**
     * Null whenever the raw-color or masked constructor is used, since they always pass null.
     */
    public final ComposeUiHelpers drawStyle;

    // Each set bit of mask replaces the matching argument with its default.
    public SpanStyle(final long n, final long n2, final FontWeight fontWeight, final FontStyle fontStyle, final FontSynthesis fontSynthesis, final FontFamily fontFamily, final String s, final long n3, final BaselineShift baselineShift, final TextGeometricTransform textGeometricTransform, final LocaleList localeList, final long n4, final TextDecoration textDecoration, final Shadow shadow, final int mask) {
        // Bit 0 covers the color and bit 1 the font size, rising to bit 13 for the shadow; e.g.
        // mask 0x5 (bits 0 and 2) gives color Color2.f and a null font weight and keeps every
        // other argument. The result then goes through the raw-color constructor, so drawStyle is
        // null.
        this((mask & 0x1) != 0 ? Color2.f : n, (mask & 0x2) != 0 ? hlb.c : n2, (mask & 0x4) != 0 ? null : fontWeight,
                (mask & 0x8) != 0 ? null : fontStyle, (mask & 0x10) != 0 ? null : fontSynthesis,
                (mask & 0x20) != 0 ? null : fontFamily, (mask & 0x40) != 0 ? null : s,
                (mask & 0x80) != 0 ? hlb.c : n3, (mask & 0x100) != 0 ? null : baselineShift,
                (mask & 0x200) != 0 ? null : textGeometricTransform, (mask & 0x400) != 0 ? null : localeList,
                (mask & 0x800) != 0 ? Color2.f : n4, (mask & 0x1000) != 0 ? null : textDecoration,
                (mask & 0x2000) != 0 ? null : shadow);
    }

    /**
     * Stores every argument as given, without checks or copying.
     */
    public SpanStyle(final ColorStyle colorStyle, final long fontSize, final FontWeight fontWeight, final FontStyle fontStyle, final FontSynthesis fontSynthesis, final FontFamily fontFamily, final String fontFeatureSettings, final long letterSpacing, final BaselineShift baselineShift, final TextGeometricTransform textGeometricTransform, final LocaleList localeList, final long background, final TextDecoration textDecoration, final Shadow shadow, final ComposeUiHelpers drawStyle) {
        this.a = colorStyle;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.drawStyle = drawStyle;
    }

    // A color of 16L selects the shared unspecified foreground style.
    public SpanStyle(final long n, final long n2, final FontWeight fontWeight, final FontStyle fontStyle, final FontSynthesis fontSynthesis, final FontFamily fontFamily, final String s, final long n3, final BaselineShift baselineShift, final TextGeometricTransform textGeometricTransform, final LocaleList localeList, final long n4, final TextDecoration textDecoration, final Shadow shadow) {
        // Any other color value is wrapped in a new SolidColorStyle, and the draw style is fixed
        // to null.
        this(n != 16L ? new SolidColorStyle(n) : MultiTypeTag.y, n2, fontWeight, fontStyle, fontSynthesis, fontFamily, s, n3, baselineShift, textGeometricTransform, localeList, n4, textDecoration, shadow, null);
    }

    // Compares the font, spacing, transform, locale and background attributes.
    public final boolean a(final SpanStyle spanStyle) {
        // The same instance returns true at once, without comparing any field.
        if (this != spanStyle) {
            // Sizes go through hlb.a, objects through Intrinsics.areEqual, which treats two nulls
            // as equal; the first mismatch makes the chain false.
            if (hlb.a(this.fontSize, spanStyle.fontSize) && Intrinsics.areEqual(this.fontWeight, spanStyle.fontWeight) && Intrinsics.areEqual(this.fontStyle, spanStyle.fontStyle) && Intrinsics.areEqual(this.fontSynthesis, spanStyle.fontSynthesis) && Intrinsics.areEqual(this.fontFamily, spanStyle.fontFamily) && Intrinsics.areEqual(this.fontFeatureSettings, spanStyle.fontFeatureSettings) && hlb.a(this.letterSpacing, spanStyle.letterSpacing) && Intrinsics.areEqual(this.baselineShift, spanStyle.baselineShift) && Intrinsics.areEqual(this.textGeometricTransform, spanStyle.textGeometricTransform) && Intrinsics.areEqual(this.localeList, spanStyle.localeList)) {
                final long background = spanStyle.background;
                final int g = Color2.g;
                // Background is checked last, only after every earlier attribute matched.
                if (ColorEquality.equalsRaw(this.background, background)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    // Compares the foreground, decoration, shadow and draw style.
    public final boolean b(final SpanStyle spanStyle) {
        // Unlike a(), there is no identity shortcut; comparing a relies on ColorStyle's own
        // equals.
        return Intrinsics.areEqual(this.a, spanStyle.a) && Intrinsics.areEqual(this.textDecoration, spanStyle.textDecoration) && Intrinsics.areEqual(this.shadow, spanStyle.shadow) && Intrinsics.areEqual(this.drawStyle, spanStyle.drawStyle);
    }

    // Overlays the given style on this one; a null style leaves this one unchanged.
    public final SpanStyle c(final SpanStyle spanStyle) {
        if (spanStyle == null) {
            return this;
        }
        // The other style's color style is split into color, brush and alpha for
        // SpanStyleMerger.merge; which values win, and how unset ones fall back, is decided there.
        final ColorStyle colorStyle = spanStyle.a;
        return SpanStyleMerger.merge(this, colorStyle.getColor(), colorStyle.getBrush(), colorStyle.getAlpha(), spanStyle.fontSize, spanStyle.fontWeight, spanStyle.fontStyle, spanStyle.fontSynthesis, spanStyle.fontFamily, spanStyle.fontFeatureSettings, spanStyle.letterSpacing, spanStyle.baselineShift, spanStyle.textGeometricTransform, spanStyle.localeList, spanStyle.background, spanStyle.textDecoration, spanStyle.shadow, spanStyle.drawStyle);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Also false for null, since instanceof fails on null.
        if (!(o instanceof SpanStyle)) {
            return false;
        }
        final SpanStyle spanStyle = (SpanStyle)o;
        // Both halves must hold; a() handles the identity case, b() the rest.
        return this.a(spanStyle) && this.b(spanStyle);
    }

    @Override
    public final int hashCode() {
        // The color style is hashed through its color, brush and alpha, while equals compares the
        // ColorStyle object, so styles that are equal must agree on these three values for the
        // hash contract to hold.
        final ColorStyle colorStyle = this.a;
        final long color = colorStyle.getColor();
        final int g = Color2.g;
        // Standard multiply-by-31 chain: each step adds one field's hash and multiplies by 31, and
        // a null field adds 0.
        final int n = Long.hashCode(color) * 31;
        final ModifierFactory brush = colorStyle.getBrush();
        int hashCode;
        if (brush != null) {
            hashCode = brush.hashCode();
        }
        else {
            hashCode = 0;
        }
        final int n1 = (n + hashCode) * 31;
        final int n2 = (Float.hashCode(colorStyle.getAlpha()) + n1) * 31;
        final ilb[] types = hlb.b;
        // Long fields such as font size, letter spacing and background enter through hashCombine
        // with the running hash and 31 instead of an inline multiply.
        final int hashCombine0 = StringFormat.hashCombine(n2, 31, this.fontSize);
        final FontWeight fontWeight = this.fontWeight;
        final int n3 = (hashCombine0 + ((fontWeight != null) ? fontWeight.a : 0)) * 31;
        final FontStyle fontStyle = this.fontStyle;
        final int n4 = (n3 + ((fontStyle != null) ? Integer.hashCode(fontStyle.a) : 0)) * 31;
        final FontSynthesis fontSynthesis = this.fontSynthesis;
        final int n5 = (n4 + ((fontSynthesis != null) ? Integer.hashCode(fontSynthesis.a) : 0)) * 31;
        final FontFamily fontFamily = this.fontFamily;
        final int n6 = (n5 + ((fontFamily != null) ? fontFamily.hashCode() : 0)) * 31;
        final String fontFeatureSettings = this.fontFeatureSettings;
        final int hashCombine = StringFormat.hashCombine((n6 + ((fontFeatureSettings != null) ? fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        final BaselineShift baselineShift = this.baselineShift;
        final int n7 = (hashCombine + ((baselineShift != null) ? Float.hashCode(baselineShift.a) : 0)) * 31;
        final TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
        final int n8 = (n7 + ((textGeometricTransform != null) ? textGeometricTransform.hashCode() : 0)) * 31;
        final LocaleList localeList = this.localeList;
        final int hashCombine2 = StringFormat.hashCombine((n8 + ((localeList != null) ? localeList.a.hashCode() : 0)) * 31, 31, this.background);
        final TextDecoration textDecoration = this.textDecoration;
        final int n9 = (hashCombine2 + ((textDecoration != null) ? textDecoration.a : 0)) * 31;
        final Shadow shadow = this.shadow;
        // Multiplying by 961 (31 × 31) instead of 31 acts as if one more field hashing to 0 sat
        // between shadow and draw style.
        final int n10 = (n9 + ((shadow != null) ? shadow.hashCode() : 0)) * 961;
        final ComposeUiHelpers drawStyle = this.drawStyle;
        int hashCode4;
        if (drawStyle != null) {
            hashCode4 = drawStyle.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        // A null draw style adds 0, as for the other nullable fields.
        return n10 + hashCode4;
    }

    @Override
    public final String toString() {
        final ColorStyle colorStyle = this.a;
        // Colors pass through Color2.h and sizes through hlb.e before being appended.
        final String h = Color2.h(colorStyle.getColor());
        final ModifierFactory brush = colorStyle.getBrush();
        final float alpha = colorStyle.getAlpha();
        final String displayString = hlb.e(this.fontSize);
        final String displayString2 = hlb.e(this.letterSpacing);
        final String h2 = Color2.h(this.background);
        final StringBuilder sb = new StringBuilder("SpanStyle(color=");
        sb.append(h);
        sb.append(", brush=");
        sb.append(brush);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", fontSize=");
        sb.append(displayString);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        sb.append(this.fontStyle);
        sb.append(", fontSynthesis=");
        sb.append(this.fontSynthesis);
        sb.append(", fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontFeatureSettings=");
        // One call appends the feature settings, the letter-spacing label and its value, and the
        // baseline-shift label, in that order.
        StringFormat.appendFields(sb, this.fontFeatureSettings, ", letterSpacing=", displayString2, ", baselineShift=");
        sb.append(this.baselineShift);
        sb.append(", textGeometricTransform=");
        sb.append(this.textGeometricTransform);
        sb.append(", localeList=");
        sb.append(this.localeList);
        sb.append(", background=");
        sb.append(h2);
        sb.append(", textDecoration=");
        sb.append(this.textDecoration);
        sb.append(", shadow=");
        sb.append(this.shadow);
        // platformStyle is printed as a fixed null; no field backs it.
        sb.append(", platformStyle=null, drawStyle=");
        sb.append(this.drawStyle);
        sb.append(")");
        return sb.toString();
    }
}
