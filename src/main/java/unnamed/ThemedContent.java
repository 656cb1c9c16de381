/*
 * Renders a radar panel as a composer-driven content lambda. When the composer decides work is
 * needed, it lays out a full-width layout whose inner lambda captures all five fields. It then
 * adds a full-width container 52 high, painted with the colors' background color, holding a lambda
 * over the state and colors. Otherwise the whole group is skipped.
 */
package unnamed;

public final class ThemedContent implements EventStats {
    public final RadarWidgetColors colors;
    public final RadarState state;
    public final boolean enabled;
    public final boolean highlighted;
    public final IntentRequest request;

    public ThemedContent(RadarWidgetColors radarWidgetColors, RadarState radarState, boolean enabled, boolean highlighted, IntentRequest intentRequest) {
        this.colors = radarWidgetColors;
        this.state = radarState;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.request = intentRequest;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChartModel chartModel = (ChartModel) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        chartModel.getClass();
        // When both bits in 6 are clear, the change state is computed: changedInstance is used
        // when bit 8 is set, changed otherwise, and the flags gain 4 on a change or 2 without one.
        if ((intValue & 6) == 0) {
            intValue |= ((intValue & 8) == 0 ? composer.changed(chartModel) : composer.changedInstance(chartModel)) ? 4 : 2;
        }
        // For example, flags 2 give 2&19=2, which differs from 18, so the second argument is true.
        // Flags 18 give 18&19=18, so it is false.
        if (composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            ChartDefaults2 chartDefaults2 = ChartDefaults2.INSTANCE;
            Modifier modifier = AppUtils3.fillMaxWidth(ChartModel.fill(chartDefaults2));
            RadarState radarState = this.state;
            RadarWidgetColors radarWidgetColors = this.colors;
            PanelConstants.Layout(modifier, ButtonDefaults.center, ComposableLambdas.composableLambda(-892997153, new ComposeLambda(radarState, radarWidgetColors, this.enabled, this.highlighted, this.request, (byte) 0), composer), composer, 384, 0);
            UiUtils.Container(KeyUtils.background(AppUtils3.height(AppUtils3.fillMaxWidth(chartDefaults2), 52.0f), radarWidgetColors.backgroundColor), 0, 1, ComposableLambdas.composableLambda(-255486183, new ForecastUiLambda(radarState, radarWidgetColors, (byte) 0), composer), composer, 3072, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
