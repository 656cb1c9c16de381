/*
 * Composable lambda that draws a status banner with a fixed string resource, colored with the text
 * and background colors of the captured RadarWidgetColors. The variant byte selects a switch
 * branch, but both branches run the same code.
 */
package unnamed;

public final class StyledContentLambda implements q44 {
    public final byte variant;
    public final RadarWidgetColors theme;

    public StyledContentLambda(RadarWidgetColors scaledRadarWidgetColors, byte b) {
        this.variant = b;
        this.theme = scaledRadarWidgetColors;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte b = this.variant;
        int scaledRadarWidgetColors = 1;
        n9c unit = n9c.a;
        vi4 modifier = vi4.a;
        boolean z = false;
        RadarWidgetColors scaledRadarWidgetColors2 = this.theme;
        // Variant 0 and every other value produce the identical banner.
        switch (b) {
            case 0:
                c64 composer2 = (c64) composer;
                int intValue = (Integer) changed;
                // S receives changed & 1 and whether the low two bits differ from 2; with changed
                // = 2 the second argument is false, with changed = 3 it is true. When S returns
                // false, the banner is skipped and V is called instead.
                if (composer2.S(intValue & 1, (intValue & 3) != 2 ? true : z)) {
                    String stringResource = WeatherUiUtilKt.getStringResource(2131887398, composer2);
                    sl3 fixedColorProvider = scaledRadarWidgetColors2.textColor;
                    // The padding call receives 0.0f, 1.0f and the int 1 held in
                    // scaledRadarWidgetColors, and the padded modifier then takes the theme's
                    // backgroundColor.
                    ComposeUtils2.StatusBanner(stringResource, KeyUtils.background(UiHelpers.padDefault(AppUtils3.offsetToOrigin(modifier), 0.0f, 1.0f, scaledRadarWidgetColors), scaledRadarWidgetColors2.backgroundColor), fixedColorProvider, 6.0f, 3, 0, false, composer2, 3072, 96);
                } else {
                    composer2.V();
                }
                return unit;
            default:
                c64 composer3 = (c64) composer;
                int intValue2 = (Integer) changed;
                if (composer3.S(intValue2 & 1, (intValue2 & 3) != 2 ? true : z)) {
                    String stringResource2 = WeatherUiUtilKt.getStringResource(2131887398, composer3);
                    sl3 fixedColorProvider2 = scaledRadarWidgetColors2.textColor;
                    ComposeUtils2.StatusBanner(stringResource2, KeyUtils.background(UiHelpers.padDefault(AppUtils3.offsetToOrigin(modifier), 0.0f, 1.0f, scaledRadarWidgetColors), scaledRadarWidgetColors2.backgroundColor), fixedColorProvider2, 6.0f, 3, 0, false, composer3, 3072, 96);
                } else {
                    composer3.V();
                }
                return unit;
        }
    }
}
