/*
 * Holds every argument for one ItemCard call so that the same call can be run again later with
 * whatever composer is passed to invoke. Each invocation forwards the stored values unchanged,
 * adds change flags computed from 1, and returns the shared Unit value.
 */
package unnamed;

public final class ComposeLambdaInvoker implements TwoArgFunction {

    public final ItemCardScope scope;
    public final PlayerModel stateHolder;
    public final MapReadinessChecker content;
    public final boolean enabled;
    public final Supplier onEvent;
    public final OneArgFunction onAction;
    public final Modifier2 modifier;

    public ComposeLambdaInvoker(ItemCardScope scope, PlayerModel stateHolder, MapReadinessChecker content, boolean enabled, Supplier onEvent, OneArgFunction onAction, Modifier2 modifier, int i) {
        this.scope = scope;
        this.stateHolder = stateHolder;
        this.content = content;
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a UiComposer and the second an Integer; other types fail with
        // ClassCastException.
        UiComposer composer = (UiComposer) p1;
        ((Integer) p2).intValue();
        // The flags come from changedFlags(1) and not from the incoming Integer, and they become
        // ItemCard's final argument.
        int flags = RuntimeHelpers.changedFlags(1);
        AppUtils2.ItemCard(this.scope, this.stateHolder, this.content, this.enabled, this.onEvent, this.onAction, this.modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
