/*
 * Versioned migrations over copied preference data, with the kind byte choosing which store and
 * version key apply. resumeWith gives a yes/no answer based on the version currently stored. emit
 * returns an updated copy with a new version number written and, for some kinds, other settings
 * changed. cancel does nothing for any kind.
 */
package unnamed;

public final class KindTransform implements SessionCallback {
    /**
     * Values 0 to 6 select explicit branches; any other value falls through to the
     * widget-preferences handling in both emit and resumeWith.
     */
    public final byte kind;
    public KindTransform(byte kind){
        this.kind=kind;
    }
    private final void emptyHookA() {
    }

    private final void emptyHookB() {
    }

    private final void emptyHookC() {
    }
    private final void emptyHookD(){}
    private final void emptyHookE(){}
    private final void emptyHookF(){}
    private final void emptyHookG(){}
    private final void emptyHookH(){}

    @Override
    public final void cancel() {
        // Nothing to release for any kind.
        byte kind = this.kind;
    }

    @Override
    public final Object emit(Object o, TokenWorkContinuation continuation) {
        switch (kind) {
            case 0: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                // Every branch works on a copy, so the incoming data is left as it was. Kind 0
                // writes version 2 and turns daily weather off.
                EventEmitter updated = eventEmitter.copy();
                StringBuilders.putInt(2, updated, WeatherStateStore.versionKey);
                updated.set(WeatherStateStore.showDailyWeatherKey, false);
                return updated;
            }
            case 1: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                StringBuilders.putInt(2, updated, WidgetPreferences.versionKey);
                // Carries the old background color over to the monochrome text flag: 0 sets it
                // true, 1 sets it false. A missing entry or any other value leaves the flag
                // unchanged.
                Integer n = (Integer) updated.get(WidgetPreferences.backgroundColorKey);
                if (n != null) {
                    int n2 = n.intValue();
                    if (n2 == 0) {
                        updated.set(WidgetPreferences.monochromeTextKey, true);
                    } else if (n2 == 1) {
                        updated.set(WidgetPreferences.monochromeTextKey, false);
                    }
                }
                return updated;
            }
            case 2: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                // Only writes the new version; no other data changes.
                StringBuilders.putInt(2, updated, PrivacyPreferences.DATA_VERSION_KEY);
                return updated;
            }
            case 3: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                StringBuilders.putInt(2, updated, WeatherStateStore.versionKey);
                return updated;
            }
            case 4: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                // Kinds 4 to 6 each write version 1 under their own key.
                StringBuilders.putInt(1, updated, WeatherDataSync.versionKey);
                return updated;
            }
            case 5: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                StringBuilders.putInt(1, updated, WeatherStateCodec.versionKey);
                return updated;
            }
            case 6: {
                EventEmitter eventEmitter = ((EventEmitter) o);
                EventEmitter updated = eventEmitter.copy();
                StringBuilders.putInt(1, updated, WeatherSettingsKeys.versionKey);
                return updated;
            }

        }
        // The fallback writes version 2 on the widget preferences key with no other change, unlike
        // kind 1, which also rewrites the monochrome flag.
        EventEmitter eventEmitter = ((EventEmitter) o);
        EventEmitter updated = eventEmitter.copy();
        StringBuilders.putInt(2, updated, WidgetPreferences.versionKey);
        return updated;
    }

    @Override
    public final Object resumeWith(CallbackHandle continuation, Object result) {
        switch (kind) {
            case 0: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Integer version = (Integer) eventEmitter.get(WeatherStateStore.versionKey);
                // True only when the stored version is exactly 1. A missing version gives false,
                // and so does a version of 2.
                return version != null && version == 1 ? true : false;
            }
            case 1: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Integer version = (Integer) eventEmitter.get(WidgetPreferences.versionKey);
                return version != null && version == 1 ? true : false;
            }
            case 2: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Integer version = (Integer) eventEmitter.get(PrivacyPreferences.DATA_VERSION_KEY);
                // True when no version is stored or it is below 2, such as 0 or 1; false at 2 or
                // above.
                return version == null || version < 2 ? true : false;
            }
            case 3: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Object version = eventEmitter.get(WeatherStateStore.versionKey);
                // Kinds 3 to 6 and the fallback answer true only when no version is stored at all.
                return version == null ? true : false;
            }
            case 4: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Object version = eventEmitter.get(WeatherDataSync.versionKey);
                return version == null ? true : false;
            }
            case 5: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Object version = eventEmitter.get(WeatherStateCodec.versionKey);
                return version == null ? true : false;
            }
            case 6: {
                EventEmitter eventEmitter = ((EventEmitter) result);
                Object version = eventEmitter.get(WeatherSettingsKeys.versionKey);
                return version == null ? true : false;
            }
        }
        EventEmitter eventEmitter = ((EventEmitter) result);
        Object version = eventEmitter.get(WidgetPreferences.versionKey);
        return version == null ? true : false;
    }
}
