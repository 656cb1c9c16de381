/*
 * Composable content for a radar widget, chosen by a kind byte and drawn from one RadarState and
 * one color set. Kind 1, the default of the two-argument constructor, shows a summary line and
 * then a row whose content is another instance of this class with kind 3. Kind 3 lands in the
 * default branch and draws four hourly cells. Kind 0 draws a short label with a rain legend icon,
 * and kind 2 an area name. Each branch first checks the Composer's change flags and skips its
 * group when told not to execute.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class ForecastUiLambda implements Function3 {
    public final byte kind;
    public final RadarWidgetColors theme;
    public final RadarState uiState;

    /**
     * Kind 1 entry point; the three-argument constructor takes any other kind.
     */
    public ForecastUiLambda(RadarState uiState, RadarWidgetColors radarWidgetColors) {
        this.kind = 1;
        this.theme = radarWidgetColors;
        this.uiState = uiState;
    }

    public ForecastUiLambda(RadarState uiState, RadarWidgetColors radarWidgetColors, byte b) {
        this.kind = b;
        this.uiState = uiState;
        this.theme = radarWidgetColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        ChartDefaults2 chartDefaults2 = ChartDefaults2.INSTANCE;
        // Flag value ORed in when the layout scope is reported unchanged; 4 is used when it
        // changed.
        int i = 2;
        RadarWidgetColors radarWidgetColors = this.theme;
        RadarState radarState = this.uiState;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0: {
                LayoutScope scope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // When bits 1 and 2 are both clear the scope's change state is not yet known. It
                // is then asked of the Composer, by instance when bit 3 is set, and the answer is
                // recorded as 4 or 2.
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : i;
                }
                // Passes bit 0 and whether the bits under mask 19 differ from 18. When
                // shouldExecute returns false, skipToGroupEnd skips the group instead of drawing
                // it.
                if (!composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The label text is formatted in short or full form based on the state, using
                    // the Context read from the composition locals.
                    boolean useShortFormat = RequestParams.useShortFormat(radarState);
                    String label = RequestParams.formatLabel((Context) composer.consume(ContextLocals.localContext), radarState, useShortFormat);
                    ModifierElement modifier = UiHelpers.padding(LayoutScope.fillModifier(chartDefaults2), 12.0f, 0.0f, 4.0f, 0.0f, 10);
                    RequestParams.Label(radarState, radarWidgetColors, label, 1, modifier, composer, 3072);
                    // The legend icon switches on whether the state holds rainfall.
                    int legendIconResId = radarState.isRainFallExist ? 2131231924 : 2131231923;
                    AppUtils2.SettingsItem(
                            new ResourceImageSource(legendIconResId),
                            null,
                            UiHelpers.size(chartDefaults2, 12.0f),
                            0,
                            null,
                            composer, 48, 24);
                    break;
                }
            }
            case 2: {
                FixedColorProvider textColorMain = radarWidgetColors.textColorMain;
                Composer composer = (Composer) obj2;
                int i2 = (Integer) obj3;
                // This branch has no scope parameter to record, so it tests only bit 0 and mask 17
                // against 16.
                if (!composer.shouldExecute(i2 & 1, (i2 & 17) != 16)) {
                    composer.skipToGroupEnd();
                } else {
                    // Both paths open and close a replace group with their own key, so the group
                    // structure changes consistently when the area switches between the current
                    // location and a named area. Only the current location gets the tinted icon.
                    if (Intrinsics.areEqual(radarState.areaId, "current")) {
                        composer.startReplaceGroup(1906183219);
                        ResourceImageSource imageSource = new ResourceImageSource(R.drawable.icon_set_knji1);
                        BoundLambda image = WeatherUiUtilKt.colorFilter(textColorMain, radarWidgetColors.backgroundOverlay, composer);
                        AppUtils2.SettingsItem(imageSource, null, UiHelpers.padding(ChartDefaults2.INSTANCE, 0.0f, 0.0f, 2.0f, 0.0f, 11), 0, image, composer, 32816, 8);
                        composer.endReplaceGroup(false);
                    } else {
                        composer.startReplaceGroup(1906536340);
                        composer.endReplaceGroup(false);
                    }
                    ComposeUtils2.StatusBanner(radarState.areaName, null, textColorMain, 12.0f, 0, 0, false, composer, 3072, 114);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Same mask test as kind 2, with the body in the true branch.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String strM = WeatherUiUtilKt.stringResource(R.string.past_data_summary, composer);
                    FixedColorProvider textColorMain = radarWidgetColors.textColorMain;
                    ModifierElement modifier = UiHelpers.padding(chartDefaults2, 0.0f, 0.0f, 0.0f, 4.0f, 7);
                    ComposeUtils2.StatusBanner(strM, modifier, textColorMain, 12.0f, 0, 0, false, composer, 3072, 112);
                    ModifierElement rowModifier = AppUtils3.offsetToOrigin(chartDefaults2);
                    // The row's content is a remembered ForecastUiLambda of kind 3, which the
                    // switch sends to the default branch.
                    UiUtils.row(rowModifier, 0, 0, ComposableLambdas.rememberLambda(1640016975, new ForecastUiLambda(radarState, radarWidgetColors, (byte) 3), composer), composer, 3072, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                LayoutScope boxScope = (LayoutScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if ((intValue & 6) == 0) {
                    intValue |= ((intValue & 8) == 0 ? composer.changed(boxScope) : composer.changedInstance(boxScope)) ? 4 : i;
                }
                if (!composer.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // The first slot's time comes from the first entity, or from the current time
                    // truncated by DateUtil when the list is empty.
                    WeatherEntity first = (WeatherEntity) CollectionUtils2.firstOrNull(radarState.weatherEntities);
                    EmptyStateHolder start;
                    if (first != null) {
                        long timeEpochSecond = first.time;
                        start = DateUtil.ofEpochSeconds(EmptyStateHolder.Companion, timeEpochSecond);
                    } else {
                        start = DateUtil.truncated(DateUtil.now(EmptyStateHolder.Companion));
                    }

                    // Always draws exactly four cells: real entities where the list has them,
                    // placeholders for the rest. Each placeholder time is start plus index times
                    // three hours. With one entity at time T, cells 1 to 3 get placeholders at T
                    // plus 3, 6 and 9 hours.
                    for (int i4 = 0; i4 < 4; i4++) {
                        List daily = radarState.weatherEntities;
                        Object item;
                        if (i4 >= 0 && i4 < daily.size()) {
                            item = daily.get(i4);
                        } else {
                            BricksController defaults = DurationUtil.defaults;
                            // 3時間ごと
                            long offset = DurationUtil.times(i4, Intrinsics.toDuration(3, DurationUnit.HOURS));
                            long time = DateUtil.toEpochSeconds(DateUtil.plus(start, offset));
                            // Placeholder entity carrying only the computed time; the other
                            // arguments are fixed.
                            item = new WeatherEntity(0, 14, time, null);
                        }
                        WeatherEntity entity = (WeatherEntity) item;
                        ContainerLayout.container(LayoutScope.fillModifier(chartDefaults2), 1, ComposableLambdas.rememberLambda(829659081, new HourlyCellLambda(entity, radarWidgetColors, (byte) 0), composer), composer, 3072, 2);
                    }
                }
                break;
            }
        }
        return unit;
    }
}
