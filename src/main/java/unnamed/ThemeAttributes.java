/*
 * Reads one boolean flag, three theme colors and the display density from the context once at
 * construction. The stored values never change after that.
 */
package unnamed;

import android.content.Context;

public final class ThemeAttributes {

    /**
     * Math.round(5.1000000000000005) yields 5.
     */
    public static final int DEFAULT_INSET = (int) Math.round(5.1000000000000005);
    public final boolean isEnabled;
    public final float density;
    public final int element;
    public final int padding;
    public final int radius;

    public ThemeAttributes(Context context) {
        boolean isEnabled = SharedUtils.getThemeBoolean(context, 2130969102, false);
        Integer resolveThemeColorOrNull = CommonUtils2.resolveThemeColorOrNull(context, 2130969101);
        // An attribute that does not resolve becomes 0 rather than null, so a missing attribute
        // cannot be told apart from a resolved value of 0.
        int intValue = resolveThemeColorOrNull != null ? resolveThemeColorOrNull.intValue() : 0;
        Integer resolveThemeColorOrNull2 = CommonUtils2.resolveThemeColorOrNull(context, 2130969100);
        int intValue2 = resolveThemeColorOrNull2 != null ? resolveThemeColorOrNull2.intValue() : 0;
        Integer resolveThemeColorOrNull3 = CommonUtils2.resolveThemeColorOrNull(context, 2130968932);
        int intValue3 = resolveThemeColorOrNull3 != null ? resolveThemeColorOrNull3.intValue() : 0;
        // Density is the dp-to-pixel scale: at 2.0, one dp covers two pixels.
        float f = context.getResources().getDisplayMetrics().density;
        boolean z = isEnabled;
        this.isEnabled = z;
        this.element = intValue;
        this.padding = intValue2;
        this.radius = intValue3;
        this.density = f;
    }
}
