/*
 * Builds IndicationStyle values from a flag bitmask and a width. The static block creates two
 * shared instances with NaN width and the default color, and create returns one of them when its
 * default check passes, otherwise a new instance.
 */
package unnamed;

public abstract class BorderDefaults {
    public static final IndicationStyle filledStyle;
    public static final LocalScopeType defaultBrush;
    public static final IndicationStyle outlinedStyle;

    static {
        float nanF = Float.NaN;
        defaultBrush = new LocalScopeType(new DefaultValueProvider((byte) 29), (byte) 0);
        filledStyle = new IndicationStyle(true, nanF, Color2.defaultColor);
        outlinedStyle = new IndicationStyle(false, nanF, Color2.defaultColor);
    }

    public static IndicationStyle create(int flags, float width) {
        boolean filled = false;
        // Bit 1 selects filled and bit 2 forces the default NaN width, so flags 3 returns
        // filledStyle whatever width was passed.
        if ((flags & 1) != 0) {
            filled = true;
        }
        if ((flags & 2) != 0) {
            width = Float.NaN;
        }
        long color = Color2.defaultColor;
        // The shared instances cover the default width and color.
        if (DpValues.isEqual(width, Float.NaN) && PackedLongs.isEqual(color, color)) {
            if (filled) {
                return filledStyle;
            }
            return outlinedStyle;
        }
        return new IndicationStyle(filled, width, color);
    }
}
