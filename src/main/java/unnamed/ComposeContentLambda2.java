/*
 * Composable body with three parameters that captures a theme, a style, a text, a flag and an
 * IntentRequest. When the composer lets it run, it draws a labelled content row and then a
 * current-position marker.
 */
package unnamed;

public final class ComposeContentLambda2 implements Function3 {

    public final WidgetRefreshState theme;
    public final ContentStyle style;
    public final String text;
    public final boolean enabled;
    public final IntentRequest shape;

    public ComposeContentLambda2(WidgetRefreshState theme, ContentStyle style, String text, boolean enabled, IntentRequest shape) {
        this.theme = theme;
        this.style = style;
        this.text = text;
        this.enabled = enabled;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        k9a scope = (k9a) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        scope.getClass();
        // If neither bit of 6 is set, the scope's change state is worked out here: f is asked, or
        // h when bit 8 is set, and the answer adds 4 for true or 2 for false.
        if ((intValue & 6) == 0) {
            intValue |= ((intValue & 8) == 0 ? composer.f(scope) : composer.h(scope)) ? 4 : 2;
        }
        // For a value of 18, (18 & 0x13) equals 18, so S gets false as its second argument. When S
        // returns false, V is called instead of the two children.
        if (composer.S(intValue & 1, (intValue & 0x13) != 18)) {
            Modifier2 modifier = UiHelpers.padEdges(k9a.a(ChartDefaults2.a), 12.0F, 0.0F, 0.0F, 0.0F, 14);
            WidgetRefreshState theme = this.theme;
            ContentStyle style = this.style;
            // The label is emitted before the marker, and both share the same theme and style.
            ComposeHelpers.ShowLabeledContent(theme, style, this.text, modifier, composer, 0);
            ComposeHelpers.ShowCurrentMarker(theme, style, enabled, shape, composer, 0);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
