/*
 * Captured call to ComposeUiHelpers.renderGrid: it stores every argument of one call and, when
 * invoked with a composer, repeats that call with the same values, so the grid can be drawn again
 * later without its caller.
 */
package unnamed;

public final class RecomposeWrapper2
        implements Function2 {
    public final Modifier2 uiState;
    public final ScreenNavigator navigator;
    public final Settings2 onAction;
    public final ScreenScope scope;
    public final boolean animated;
    public final ScreenModifier modifier;
    public final ColorPalette colors;
    public final NestedScrollCallback shapes;
    public final Block typography;
    public final int flags;
    public final int changed;

    public RecomposeWrapper2(int flags, int changed, ScreenModifier modifier,
            NestedScrollCallback shapes, ColorPalette colors, ScreenScope scope, Block typography,
            ScreenNavigator navigator,
            Modifier2 uiState,
            Settings2 onAction, boolean animated) {
        this.uiState = uiState;
        this.navigator = navigator;
        this.onAction = onAction;
        this.scope = scope;
        this.animated = animated;
        this.modifier = modifier;
        this.colors = colors;
        this.shapes = shapes;
        this.typography = typography;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Integer passed as the second argument is only null-checked; the stored changed field
        // is what reaches renderGrid.
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).getClass();
        // Bit 0 is forced on before passing through ChangedFlags.update; for example flags 6
        // becomes 7, and flags 7 stays 7.
        final int updatedFlags = this.flags | 1;
        ComposeUiHelpers.renderGrid(ChangedFlags.update(updatedFlags),
                ChangedFlags.update(this.changed), modifier, shapes, colors, scope, typography,
                currentComposer, navigator,
                uiState, onAction, animated);
        return Unit.INSTANCE;
    }
}
