/*
 * Compose content lambda with two variants, chosen by which constructor is used. Kind 0 draws the
 * entry's list section plus a 28 by 28 weather icon with its description, picking a day or night
 * icon from the entry's local hour. Kind 1 calls ListSection again with updated change flags.
 */
package unnamed;

import java.util.Map;

public final class ThemeContent implements Function2 {
    public final byte kind;

    public final ForecastEntry state;

    public final EntryCallback callback;

    /**
     * Creates the kind 0 variant.
     */
    public ThemeContent(ForecastEntry p1, EntryCallback p2) {
        kind = 0;
        state = p1;
        callback = p2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        boolean night = true;
        EntryCallback callback = this.callback;
        ForecastEntry state = this.state;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int changed = (Integer) p2;
                    // The body runs only when composer.shouldExecute allows it; otherwise the
                    // group is skipped.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        WeatherUiUtilKt.ListSection(state, callback, composer, 0);
                        int weatherCode = state.weatherCode;
                        long timeMillis = state.timeMillis;
                        // Hours from 6 to 17 count as day; an unknown time counts as day too.
                        if (timeMillis >= 0L) {
                            // Example: a time whose local hour is 18 leaves night true, while hour
                            // 6 sets it false.
                            int hour = DateTimeConversions.toLocalDateTime(DateTimeValue.Companion, timeMillis).value.getHour();
                            if (6 <= hour && hour < 18) {
                                night = false;
                            }
                        } else {
                            night = false;
                        }
                        Map icons = IconResourceTable.ICONS;
                        // Night is used only to choose the icon.
                        int icon = IconResourceTable.resolvePrimaryIcon(weatherCode, night, false);
                        MapUtilsKt.SettingsItem(new ResourceImageSource(icon), state.description,
                                Modifiers.height(Modifiers.width(EmptyModifier.INSTANCE, 28.0F), 28.0F), 0, null, composer, 0, 24);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // Recomposes the list section with flags from ComposeFlags.update(1) instead
                    // of 0.
                    WeatherUiUtilKt.ListSection(state, callback, composer, ComposeFlags.update(1));
                    return unit;
                }
        }
    }

    /**
     * The int argument is not stored; it only selects kind 1.
     */
    public ThemeContent(ForecastEntry p1, EntryCallback p2, int i) {
        kind = 1;
        state = p1;
        callback = p2;
    }
}
