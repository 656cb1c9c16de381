/*
 * Captures the arguments of one shortcut menu item so the call can be replayed later through the
 * two-argument callback interface, passing them unchanged to MenuItemKt.ShortcutMenuItem.
 */
package unnamed;

public final class ForwardingLambda implements TwoArgCallback {
    public final NoArgCallback onClick;

    public final String description;
    public final int iconRes;
    public final Modifier2 modifier;
    public final String detailsUrl;
    public final int titleRes;
    public final int changedFlags;

    public ForwardingLambda(int titleRes, int iconRes, String description, String detailsUrl, NoArgCallback onClick, Modifier2 modifier, int changedFlags) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.description = description;
        this.detailsUrl = detailsUrl;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The first argument must be a UiComposer, and the second is ignored. Bit 1 is ORed into
        // the captured flags before they go through updateChangedFlags, so a stored 0 goes in as
        // 1.
        int flags = WeatherDefs.updateChangedFlags(this.changedFlags | 1);
        MenuItemKt.ShortcutMenuItem(this.titleRes, this.iconRes, this.description, this.detailsUrl, this.onClick, this.modifier, composer, flags);
        return UnitValue.INSTANCE;
    }
}
