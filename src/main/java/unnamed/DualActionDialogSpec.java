/*
 * Composable callback that shows the dual-action dialog with the captured title and three actions;
 * the Compose runtime invokes it with a composer and an int.
 */
package unnamed;

public final class DualActionDialogSpec implements SuspendFunction2 {
    public final byte variant;
    public final String title;
    public final Supplier firstAction;
    public final Supplier secondAction;
    public final Supplier thirdAction;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so the variant does not change what is shown.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Changed flags always come from updateChangedFlags(1), whatever flags were passed
                // to the constructor.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ModifierFactory.ShowDualActionDialog(this.title, this.firstAction, this.secondAction, this.thirdAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ModifierFactory.ShowDualActionDialog(this.title, this.firstAction, this.secondAction, this.thirdAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The variant only selects the branch in invoke; the title and actions are passed through
     * unchanged.
     */
    public DualActionDialogSpec(String title, Supplier firstAction, Supplier secondAction, Supplier thirdAction, int flags, byte variant) {
        this.variant = variant;
        this.title = title;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
    }
}
