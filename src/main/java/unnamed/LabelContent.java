/*
 * Compose content lambda for a labelled radar widget. When the composer lets it emit, it draws a
 * Container whose body is a ForecastUiLambda over the radar state and colors. It then draws a
 * StatusBanner of the text in the main text color, at size 12, padded by padEdges and aligned by
 * the stored textAlign.
 */
package unnamed;

public final class LabelContent implements Function3 {
    public final RadarState radarState;
    public final String text;
    public final RadarWidgetColors colors;
    public final byte textAlign;

    public LabelContent(RadarWidgetColors radarWidgetColors, String str, int i, RadarState redraw) {
        this.colors = radarWidgetColors;
        this.text = str;
        // The alignment is narrowed to a byte, so only the low 8 bits of i are kept.
        this.textAlign = (byte) i;
        this.radarState = redraw;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObject, Object changedObject) {
        final ChartModel chartModel = (ChartModel) receiver;
        final Composer composer = (Composer) composerObject;
        final int intValue = (Integer) changedObject;
        chartModel.getClass();
        // For changed flags of 0x10, the second argument is false, because 0x10 & 0x11 equals
        // 0x10; any other value in bit 0 or bit 4 makes it true.
        if (composer.S(intValue & 0x1, (intValue & 0x11) != 0x10)) {
            UiUtils.Container(null, 0, 1, ComposableLambdas.rememberCoroutineState(1816605486, new ForecastUiLambda(this.radarState, this.colors, (byte) 2), composer), composer, 3072, 3);
            final ThemeColor textColorMain = this.colors.textColorMain;
            final LayoutModifier modifier = UiHelpers.padEdges(ChartDefaults2.INSTANCE, 0.0f, 4.0f, 0.0f, 0.0f, 13);
            ComposeUtils2.StatusBanner(this.text, modifier, textColorMain, 12.0f, 0, this.textAlign, false, composer, 3072, 80);
        }
        else {
            composer.V();
        }
        return Unit.a;
    }
}
