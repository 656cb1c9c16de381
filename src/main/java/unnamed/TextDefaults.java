/*
 * Holds shared text defaults and merges optional overrides into an existing h3b style. Throughout,
 * 16L means a color is not set. A zero in bits 32 to 39 of a packed long means a size or spacing
 * is not set. resolveSpanStyle returns the style unchanged when nothing differs. Otherwise it
 * works out a foreground and then builds a new h3b field by field.
 */
package unnamed;

public abstract class TextDefaults {
    public static final long DEFAULT_FONT_SIZE;
    public static final long ZERO_VALUE;
    public static final long DEFAULT_COLOR;
    public static final pjb DEFAULT_BRUSH;

    static {
        DEFAULT_FONT_SIZE = rv6.O(14);
        ZERO_VALUE = rv6.O(0);
        DEFAULT_COLOR = ch1.e;
        long baseColor = ch1.b;
        // A base color of 16L means not set, so the shared yy5.y object is used instead of a vh1.
        DEFAULT_BRUSH = baseColor != 16L ? new vh1(baseColor) : yy5.y;
    }

    public static final h3b resolveSpanStyle(h3b style, long color, gl brush, float alpha, long fontSize,
            ft3 fontWeight, dt3 fontStyle, et3 fontSynthesis, bfb fontFamily, String fontFeatureSettings,
            long letterSpacing, fo0 baselineShift, qjb textGeometricTransform, oc6 localeList, long background,
            yib textDecoration, hsa shadow, rj1 platformStyle) {
        yy5 unspecified = yy5.y;
        // Keeps only bits 32 to 39. A size with those bits all zero counts as not given, so
        // style.b is kept.
        long fontSizeUnit = fontSize & 0xff00000000L;
        // Nothing to merge when every given value is unset or already equals the style's own
        if ((fontSizeUnit == 0L || hlb.a(fontSize, style.b))
                && (brush != null || color == 16L || k8c.a(color, style.a.a()))
                && (fontStyle == null || fontStyle.equals(style.d)) && (fontWeight == null || fontWeight.equals(style.c))
                && (fontFamily == null || fontFamily == style.f)
                && ((letterSpacing & 0xff00000000L) == 0L || hlb.a(letterSpacing, style.h))
                && (textDecoration == null || textDecoration.equals(style.m)) && fb5.d(brush, style.a.b())
                && (brush == null || alpha == style.a.d())
                && (fontSynthesis == null || fontSynthesis.equals(style.e))
                && (fontFeatureSettings == null || fontFeatureSettings.equals(style.g))
                && (baselineShift == null || baselineShift.equals(style.i))
                && (textGeometricTransform == null || textGeometricTransform.equals(style.j))
                && (localeList == null || localeList.equals(style.k))
                && (background == 16L || k8c.a(background, style.l))
                && (shadow == null || shadow.equals(style.n))
                && (platformStyle == null || platformStyle.equals(style.o))) {
            return style;
        }
        pjb foreground;
        // A brush takes priority over color: color is read only when brush is null.
        if (brush != null) {
            if (!(brush instanceof l2b)) {
                if (!(brush instanceof fsa)) {
                    // A brush of any other type goes to apb.e(), and the method returns null if
                    // that call returns normally.
                    apb.e();
                    return null;
                }
                foreground = new qv0((fsa) brush, alpha);
            } else {
                // For an l2b brush, alpha is folded into its color, and a result of 16L falls back
                // to yy5.y.
                long modulated = uv6.G(alpha, ((l2b) brush).q);
                if (modulated != 16L) {
                    foreground = new vh1(modulated);
                } else {
                    foreground = unspecified;
                }
            }
        } else if (color != 16L) {
            foreground = new vh1(color);
        } else {
            foreground = unspecified;
        }
        pjb current = style.a;
        current.getClass();
        boolean isBrushStyle = foreground instanceof qv0;
        // When both are brush-based, the new brush is kept, but a NaN alpha takes the current
        // alpha, so NaN over 0.5 gives 0.5.
        if (isBrushStyle && current instanceof qv0) {
            qv0 brushStyle = (qv0) foreground;
            float brushAlpha = brushStyle.b;
            foreground = new qv0(brushStyle.a, Float.isNaN(brushAlpha) ? ((qv0) current).b : brushAlpha);
        } else if ((!isBrushStyle || current instanceof qv0)
                && (!isBrushStyle && current instanceof qv0 || foreground.equals(unspecified))) {
            // The current foreground is kept when the new one is plain and the current one is
            // brush-based, or when the new one equals yy5.y.
            foreground = current;
        }
        // Each field takes the given value unless it is null, 16L or has zero unit bits, in which
        // case the style's own value carries over.
        return new h3b(foreground, fontSizeUnit == 0L ? style.b : fontSize,
                fontWeight == null ? style.c : fontWeight, fontStyle == null ? style.d : fontStyle,
                fontSynthesis == null ? style.e : fontSynthesis, fontFamily == null ? style.f : fontFamily,
                fontFeatureSettings == null ? style.g : fontFeatureSettings,
                (letterSpacing & 0xff00000000L) == 0L ? style.h : letterSpacing,
                baselineShift == null ? style.i : baselineShift,
                textGeometricTransform == null ? style.j : textGeometricTransform,
                localeList == null ? style.k : localeList, background == 16L ? style.l : background,
                textDecoration == null ? style.m : textDecoration, shadow == null ? style.n : shadow,
                platformStyle == null ? style.o : platformStyle);
    }
}
