/*
 * Acts as a two-argument callback that renders one of three graph composables, chosen by the mode
 * byte fixed at construction. Every call passes the same session and view model, the first
 * argument is used as the compose context, and the result is always the unit value.
 */
package unnamed;

public final class ModeDispatcher implements TwoArgFunction {
    public final byte mode;
    public final Session session;
    public final GraphViewModel viewModel;

    /**
     * The int argument is never read. Only the session, view model and mode are stored.
     */
    public ModeDispatcher(Session session, GraphViewModel viewModel, int ignored, byte mode) {
        this.mode = mode;
        this.session = session;
        this.viewModel = viewModel;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        byte mode = this.mode;
        UnitResult unit = UnitResult.INSTANCE;
        GraphViewModel viewModel = this.viewModel;
        Session session = this.session;
        ComposeContext composer = (ComposeContext) composerArg;
        ((Integer) changedArg).getClass();
        // Mode 0 renders the section title and mode 1 the summary. Any other value, negative ones
        // included, falls to the legend.
        switch (mode) {
            case 0:
                GraphComposablesKt.SectionTitle(session, viewModel, composer, ChangedFlags.update(1));
                return unit;
            case 1:
                GraphComposablesKt.Summary(session, viewModel, composer, ChangedFlags.update(1));
                return unit;
            default:
                GraphComposablesKt.Legend(session, viewModel, composer, ChangedFlags.update(1));
                return unit;
        }
    }
}
