/*
 * Captures the arguments of MapScreen.content so the call can be repeated later. invoke takes a
 * c64 composer and an Integer, only null-checks the Integer, and returns n9c.a.
 */
package unnamed;

public final class MapScreenContentLambda implements q44 {
    public final PlayerModel playerModel;
    public final MapReadinessChecker readinessChecker;
    public final boolean enabled;
    public final boolean interactive;
    public final c44 onAction;
    public final t97 modifier;
    public final int changed;

    public MapScreenContentLambda(PlayerModel playerModel, MapReadinessChecker readinessChecker, boolean enabled,
            boolean interactive, c44 onAction, t97 modifier, int changed) {
        this.playerModel = playerModel;
        this.readinessChecker = readinessChecker;
        this.enabled = enabled;
        this.interactive = interactive;
        this.onAction = onAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c64 composer = (c64) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored changed flags is set before pv6.M is applied, so a changed value of
        // 4 reaches pv6.M as 5.
        int updatedChanged = pv6.M(this.changed | 1);
        MapScreen.content(this.playerModel, this.readinessChecker, this.enabled, this.interactive, this.onAction,
                this.modifier, composer, updatedChanged);
        return n9c.a;
    }
}
