/*
 * Holds eight theme colors. Each is converted once, at class load, from a 32-bit literal by
 * PanelConstants.toColor.
 */
package unnamed;

// Packed ARGB color values
public abstract class Colors {
    public static final long colorPrimary = PanelConstants.toColor(4279004925L);
    /**
     * colorOnPrimary and colorOnSecondary are built from the same literal, so they hold equal
     * values.
     */
    public static final long colorOnPrimary = PanelConstants.toColor(4294967295L);
    public static final long colorSecondary = PanelConstants.toColor(3170893824L);
    public static final long colorOnSecondary = PanelConstants.toColor(4294967295L);
    public static final long colorSurface = PanelConstants.toColor(4278347254L);
    public static final long colorOnSurface = PanelConstants.toColor(4281282351L);
    public static final long colorError = PanelConstants.toColor(3707764735L);
    public static final long colorOutline = PanelConstants.toColor(4284062974L);
}
