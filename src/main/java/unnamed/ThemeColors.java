/*
 * Builds a fixed color scheme and holds a default theme created once at class load.
 */
package unnamed;

public abstract class ThemeColors {
    /**
     * Created at class load from a ValueSupplier3 wrapped in a LocalScopeType.
     */
    public static final LocalScopeType defaultTheme = new LocalScopeType(new ValueSupplier3((byte)15), (byte)1);

    /**
     * Each kept color comes from colorWithAlpha, which pairs an RGB integer with an alpha
     * fraction. The nineteen results go to Theme2 by position, so reordering them changes which
     * slot receives which color.
     */
    public static final Theme2 createColorScheme() {
        long color0 = AxisDefaults.colorWithAlpha(5871590, 1.0f);
        AxisDefaults.opaqueColor(14935011);
        long color1 = AxisDefaults.colorWithAlpha(0xffffff, 1.0f);
        AxisDefaults.opaqueColor(0);
        long color2 = AxisDefaults.colorWithAlpha(0xffffff, 1.0f);
        AxisDefaults.opaqueColor(0xffffff);
        long color3 = AxisDefaults.colorWithAlpha(0xf4f4f4, 1.0f);
        long color4 = AxisDefaults.colorWithAlpha(0xebebeb, 1.0f);
        long color5 = AxisDefaults.colorWithAlpha(0xebebeb, 1.0f);
        AxisDefaults.opaqueColor(14277081);
        long color6 = AxisDefaults.colorWithAlpha(0, 0.36f);
        long color7 = AxisDefaults.colorWithAlpha(814845, 1.0f);
        long color8 = AxisDefaults.colorWithAlpha(0xffffff, 1.0f);
        long color9 = AxisDefaults.colorWithAlpha(0, 0.74f);
        long color10 = AxisDefaults.colorWithAlpha(0, 0.56f);
        long color11 = AxisDefaults.colorWithAlpha(0, 0.48f);
        long color12 = AxisDefaults.colorWithAlpha(0, 0.28f);
        long color13 = AxisDefaults.colorWithAlpha(0xffffff, 1.0f);
        long color14 = AxisDefaults.colorWithAlpha(157174, 1.0f);
        long color15 = AxisDefaults.colorWithAlpha(14236727, 1.0f);
        long color16 = AxisDefaults.colorWithAlpha(814845, 1.0f);
        AxisDefaults.opaqueColor(0xffffff);
        AxisDefaults.colorWithAlpha(0, 0.48f);
        AxisDefaults.colorWithAlpha(0, 0.15f);
        long color17 = AxisDefaults.colorWithAlpha(0, 0.08f);
        AxisDefaults.colorWithAlpha(0, 0.15f);
        AxisDefaults.opaqueColor(3179517);
        AxisDefaults.opaqueColor(15813443);
        long color18 = AxisDefaults.colorWithAlpha(0, 1.0f);
        return new Theme2(color0, color1, color2, color3, color4, color5, color6, color7, color8, color9,
                color10, color11, color12, color13, color14, color15, color16, color17, color18);
    }
}
