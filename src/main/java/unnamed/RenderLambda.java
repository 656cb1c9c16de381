/*
 * Adapts one of three render calls to a two-argument function, choosing by kind and casting
 * receiver to match. Kind 0 expects a TipInfo for TipViews, kind 1 a Function1 for
 * ProgressIndicators, and any other kind a String for MapParser.
 */
package unnamed;

public final class RenderLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final byte kind;
    public final Object receiver;
    public final ComposableContent first;
    public final ComposableContent second;
    /**
     * Stored as a short, so any bits of the int above the low 16 are dropped.
     */
    public final short changed;

    public RenderLambda(Object obj, ComposableContent content, ComposableContent content2, int i, byte kind) {
        this.kind = kind;
        this.receiver = obj;
        this.first = content;
        this.second = content2;
        this.changed = (short) i;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object changedArg) {
        switch (this.kind) {
            case 0: {
                TipInfo tipInfo = (TipInfo) this.receiver;
                Composer composer = (Composer) obj;
                ((Integer) changedArg).getClass();
                TipViews.render(tipInfo, this.first, this.second, composer, ComposeFlags.updateChangedFlags(this.changed | 1));

                return Unit.INSTANCE;
            }
            case 1: {
                Function1 function = (Function1) this.receiver;
                Composer composer = (Composer) obj;
                ((Integer) changedArg).getClass();
                ProgressIndicators.render(function, this.first, this.second, composer, ComposeFlags.updateChangedFlags(this.changed | 1));

                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.receiver;
                Composer composer = (Composer) obj;
                ((Integer) changedArg).getClass();
                MapParser.render(text, this.first, this.second, composer, ComposeFlags.updateChangedFlags(this.changed | 1));

                return Unit.INSTANCE;
            }
        }
    }
}
