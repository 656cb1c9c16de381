/*
 * Replays renderScreen with the arguments captured at construction. invoke receives the composer
 * and an unused integer, and it returns the shared PrivacySafetyEvent instance.
 */
package unnamed;

public final class ComposeUpdateBlock implements Function2 {
    public final ScreenState state;
    public final UiModifier modifier;
    public final LayoutConfig config;
    public final StyleSpec style;
    public final Function1 onAction;
    public final Function1 onSecondaryAction;
    public final Function2 content;
    public final int changedFlags;
    public final byte defaultFlags;

    public ComposeUpdateBlock(ScreenState state, UiModifier modifier, LayoutConfig config, StyleSpec style, Function1 onAction, Function1 onSecondaryAction, Function2 content, int changedFlags, int defaultFlags) {
        this.state = state;
        this.modifier = modifier;
        this.config = config;
        this.style = style;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.content = content;
        this.changedFlags = changedFlags;
        // The cast keeps only the low eight bits of defaultFlags.
        this.defaultFlags = (byte) defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the saved flags before passing them to updateChangedFlags; for example, 6
        // becomes 7.
        int flags = GlTfUtils.updateChangedFlags(this.changedFlags | 1);
        ScreenContentKt.renderScreen(this.state, this.modifier, this.config, this.style, this.onAction, this.onSecondaryAction, this.content, composer, flags, this.defaultFlags);
        return PrivacySafetyEvent.INSTANCE;
    }
}
