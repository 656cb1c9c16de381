/*
 * Captures a tooltip's theme, state, three flags and modifier, so a composer callback can draw
 * GraphComposablesKt.Tooltip with them later. invoke returns n9c.a after the draw.
 */
package unnamed;

public final class LayoutComposable implements q44 {
    public final ChartTheme theme;
    public final ChartState2 state;
    public final boolean enabled;
    public final boolean isVisible;
    public final boolean isPressed;
    public final Modifier2 modifier;

    public LayoutComposable(ChartTheme theme, ChartState2 state, boolean enabled, boolean isVisible, boolean isPressed, Modifier2 modifier, int i) {
        this.theme = theme;
        this.state = state;
        this.enabled = enabled;
        this.isVisible = isVisible;
        this.isPressed = isPressed;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        c64 composer = (c64) composerArg;
        ((Integer) flags).getClass();
        // Tooltip receives the mask from pv6.M(1), not the caller's flags.
        int changed = pv6.M(1);
        GraphComposablesKt.Tooltip(this.theme, this.state, this.enabled, this.isVisible, this.isPressed, this.modifier, composer, changed);
        return n9c.a;
    }
}
