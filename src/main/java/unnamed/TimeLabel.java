/*
 * Composable callable for a radar time label, holding a RadarState and RadarWidgetColors. Mode 0
 * builds the label inline from the state's tileset time. Mode 1 delegates to
 * RequestParams.RadarTime with the same two values.
 */
package unnamed;

import android.text.format.DateFormat;

public final class TimeLabel implements SuspendFunction2 {
    public final RadarState clock;

    public final RadarWidgetColors style;

    public final byte mode;

    /**
     * Mode 0 constructor, used for the inline label.
     */
    public TimeLabel(RadarState radarState, RadarWidgetColors radarWidgetColors) {
        this.mode = 0;
        this.clock = radarState;
        this.style = radarWidgetColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode2 = this.mode;
        Unit unit = Unit.INSTANCE;
        RadarWidgetColors radarWidgetColors = this.style;
        RadarState radarState = this.clock;
        switch (mode2) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs only when composer.shouldExecute agrees, given bit 0 and whether
                // the low two bits differ from 2. An intValue of 2 passes false as the second
                // argument.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // "H:mm" gives an unpadded 24-hour hour and two-digit minutes, such as 9:05 or
                    // 14:30.
                    String timeText = DateFormat.format("H:mm", radarState.tilesetTime).toString();
                    FixedColorProvider textColorMain = radarWidgetColors.textColorMain;
                    Modifier2 padHorizontalVertical = UiHelpers.padHorizontalVertical(ChartDefaults2.INSTANCE, 4.0f, 1.0f);
                    BackgroundModifier background = new BackgroundModifier(new ResourceImageSource(2131231875));
                    padHorizontalVertical = padHorizontalVertical.then(background);
                    ComposeUtils2.StatusBanner(timeText, padHorizontalVertical, textColorMain, 10.0f, 0, 0, false, composer, 3072, 112);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is always set in the flags passed to RadarTime, and the Integer argument
                // is read but not used.
                RequestParams.RadarTime(radarState, radarWidgetColors, composer2, Boxing.updateFlags(1));
                return unit;
        }
    }

    // The extra int only selects this overload, which runs the second branch of invoke.
    public TimeLabel(RadarState radarState, RadarWidgetColors radarWidgetColors, int i) {
        this.mode = 1;
        this.clock = radarState;
        this.style = radarWidgetColors;
    }
}
