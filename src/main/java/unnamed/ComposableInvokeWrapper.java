/*
 * Captures fixed colors, content and change bits so that a call to Transparent.render can be made
 * later as a two-argument function; only the composer argument is used.
 */
package unnamed;

public final class ComposableInvokeWrapper extends LambdaBase implements Function2Type {
    public final LoaderOptions colors;
    public final Function0Type content;
    public final int changedBits;

    public ComposableInvokeWrapper(LoaderOptions loaderOptions, Function0Type function0, int i) {
        super(2);
        this.colors = loaderOptions;
        this.content = function0;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // Sets bit 1 on the stored change bits before normalising them through
        // Boxing.updateChangedFlags.
        int i = Boxing.updateChangedFlags(this.changedBits | 1);
        Transparent.render(this.colors, this.content, composer, i);
        return UnitValue.INSTANCE;
    }
}
