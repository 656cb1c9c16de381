/*
 * Captures six values for a two-argument composable lambda. On invoke it casts p1 to Composer,
 * passes the captured values with it to ModifierFactory.render, and returns Unit.
 */
package unnamed;

public final class ContentLambda4 extends Lambda implements SuspendFunction2 {

    public final Modifier2 colors;

    public final boolean enabled;

    public final Shape shape;

    public final Typography typography;

    public final ComposableLambda5 contentPadding;

    public final String label;

    public ContentLambda4(boolean enabled,
                          Modifier2 colors,
                          Shape shape,
                          Typography typography,
                          String label,
                          ComposableLambda5 contentPadding,
                          int size) {
        // Arity 2 matches invoke(p1, p2).
        super(2);

        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.typography = typography;
        this.label = label;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();

        // render's change flags are computed from this fixed constant through
        // Boxing.updateChangedFlags, not from p2.
        int composerValue = Boxing.updateChangedFlags(1572871);

        ModifierFactory.render(
                enabled,
                colors,
                shape,
                typography,
                label,
                contentPadding,
                composer,
                composerValue
        );

        // Returning Unit.INSTANCE marks the call as producing no value.
        return Unit.INSTANCE;
    }
}
