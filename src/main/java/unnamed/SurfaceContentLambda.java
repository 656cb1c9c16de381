/*
 * Content lambda that, when the composer allows it, shows a CenteredBox holding a remembered
 * SurfaceContentInner built from the seven stored values. Otherwise it skips to the group end.
 */
package unnamed;

public final class SurfaceContentLambda implements TwoArgFunction {
    public final boolean enabled;
    public final ToggleColors colors;
    public final Session shape;
    public final boolean checked;
    public final boolean pressed;
    public final boolean hovered;
    public final boolean focused;

    public SurfaceContentLambda(boolean enabled, Session shape, ToggleColors colors, boolean checked, boolean pressed, boolean hovered, boolean focused) {
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.checked = checked;
        this.pressed = pressed;
        this.hovered = hovered;
        this.focused = focused;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle $composer = (ComposerHandle) obj;
        int $changed = ((Integer) obj2).intValue();
        // Low two bits equal to 2 allow skipping: $changed 2 or 6 gives shouldRun false, while 0,
        // 1 or 3 gives true.
        boolean shouldRun = ($changed & 3) != 2;
        // Bit 1 of $changed is passed along with shouldRun, and the composer makes the final
        // decision.
        if ($composer.shouldExecute($changed & 1, shouldRun)) {
            CenteredBox.show(AppUtils3.alignToOriginCentered(ChartDefaults2.BASE), 0, ComposableLambdas.rememberCoroutineState(1294249377, new SurfaceContentInner(this.enabled, this.shape, this.colors, this.checked, this.pressed, this.hovered, this.focused), $composer), $composer, 3072, 6);
        } else {
            $composer.skipToGroupEnd();
        }

        return UnitValue.INSTANCE;
    }
}
