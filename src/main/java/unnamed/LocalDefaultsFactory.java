/*
 * Supplies one value per kind code, acting as the default factory for several composition locals
 * and as the source of serializer entries for menu navigation keys. invoke switches on the byte
 * fixed at construction. Some kinds return shared singletons or wrapped screen keys, two kinds
 * throw because their local must be provided explicitly, and kinds 16 upward build a fu7 from a
 * key's fully qualified name, its singleton and an empty annotation array.
 */
package unnamed;

import java.lang.annotation.Annotation;

import jp.co.weltalin.yconnect.YJLoginManager;

public final class LocalDefaultsFactory implements Supplier {
    /**
     * Final, so a given instance takes the same branch of invoke on every call.
     */
    public final byte kind;

    public LocalDefaultsFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 28 have explicit cases; every other byte value, including negative ones,
        // reaches default.
        switch (this.kind) {
            case 0:
                return k70.a;
            case 1:
                return LocalOwnerDefaultB.instance;
            // Codes 2 and 6 throw instead of returning a value, so reading the local with no
            // provider fails at once with a message naming the missing local.
            case 2:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 3:
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay. AnimatedContentScope in OverlayScenes are no-op.");
            // Kind 4 uses null as its default rather than a placeholder object.
            case 4:
                return null;
            case 5:
                LocalScopeType scopeType = LocalScopeHolder.instance;
                return UnitValue.instance;
            case 6:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 7:
                // Kind 7 calls createState on LocalStateSource each time invoke runs, instead of
                // returning one stored object.
                return ComposeUtilsKt.createState(LocalStateSource.instance);
            case 8:
                // Kind 8 returns whatever the login manager's a.b() call yields at the moment
                // invoke runs.
                return YJLoginManager.a.b();
            case 9:
                // Kinds 9 to 12 and 15 wrap a shared key or serializer singleton in a new
                // ProvidedValueWrapper on every call, so each caller gets a distinct wrapper
                // around the same contents.
                return new ProvidedValueWrapper(ScreenKeyA.instance);
            case 10:
                return new ProvidedValueWrapper(ScreenKeyB.instance);
            case 11:
                return new ProvidedValueWrapper(FeatureSerializer.instance);
            case 12:
                return new ProvidedValueWrapper(ScreenKeyD.instance);
            case 13:
                // Kind 13 defaults to false, and kind 14 to a shared empty-value singleton.
                return Boolean.FALSE;
            case 14:
                return EmptyValueObject.instance;
            case 15:
                return new ProvidedValueWrapper(ScreenKeyE.instance);
            case 16:
                // Kinds 16 to 28 and default share one pattern: a literal fully qualified key name
                // as the discriminator, the key's INSTANCE, and no annotations. The names are
                // plain strings, so renaming or moving a key class does not update them here.
                String classDiscriminator = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.EarthquakeConditionSettings";
                EarthquakeConditionSettingsKey earthquakeConditionSettingsKey = EarthquakeConditionSettingsKey.INSTANCE;
                // Each case passes a new zero-length array, so none of these entries carries
                // annotations.
                Annotation[] annotations = new Annotation[0];
                return new fu7(classDiscriminator, earthquakeConditionSettingsKey, annotations);
            case 17:
                String classDiscriminator2 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.EditArea";
                EditArea editArea = EditArea.INSTANCE;
                Annotation[] annotations2 = new Annotation[0];
                return new fu7(classDiscriminator2, editArea, annotations2);
            case 18:
                String classDiscriminator3 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastConditionSettings";
                ForecastConditionSettings forecastConditionSettings = ForecastConditionSettings.INSTANCE;
                Annotation[] annotations3 = new Annotation[0];
                return new fu7(classDiscriminator3, forecastConditionSettings, annotations3);
            case 19:
                String classDiscriminator4 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastTodayTimeSettings";
                ForecastTodayTimeSettingsKey forecastTodayTimeSettingsKey = ForecastTodayTimeSettingsKey.INSTANCE;
                Annotation[] annotations4 = new Annotation[0];
                return new fu7(classDiscriminator4, forecastTodayTimeSettingsKey, annotations4);
            case 20:
                String classDiscriminator5 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastTomorrowTimeSettings";
                ForecastTomorrowTimeSettingsKey forecastTomorrowTimeSettingsKey = ForecastTomorrowTimeSettingsKey.INSTANCE;
                Annotation[] annotations5 = new Annotation[0];
                return new fu7(classDiscriminator5, forecastTomorrowTimeSettingsKey, annotations5);
            case 21:
                String classDiscriminator6 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.HeatstrokeConditionSettings";
                HeatstrokeConditionSettingsKey heatstrokeConditionSettingsKey = HeatstrokeConditionSettingsKey.INSTANCE;
                Annotation[] annotations6 = new Annotation[0];
                return new fu7(classDiscriminator6, heatstrokeConditionSettingsKey, annotations6);
            case 22:
                String classDiscriminator7 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.HeatstrokeTimeSettings";
                HeatstrokeTimeSettings heatstrokeTimeSettings = HeatstrokeTimeSettings.INSTANCE;
                Annotation[] annotations7 = new Annotation[0];
                return new fu7(classDiscriminator7, heatstrokeTimeSettings, annotations7);
            case 23:
                String classDiscriminator8 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunConditionSettings";
                KafunConditionSettingsKey kafunConditionSettingsKey = KafunConditionSettingsKey.INSTANCE;
                Annotation[] annotations8 = new Annotation[0];
                return new fu7(classDiscriminator8, kafunConditionSettingsKey, annotations8);
            case 24:
                String classDiscriminator9 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunTodayTimeSettings";
                KafunTodayTimeSettingsKey kafunTodayTimeSettingsKey = KafunTodayTimeSettingsKey.INSTANCE;
                Annotation[] annotations9 = new Annotation[0];
                return new fu7(classDiscriminator9, kafunTodayTimeSettingsKey, annotations9);
            case 25:
                String classDiscriminator10 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunTomorrowTimeSettings";
                KafunTomorrowTimeSettingsKey kafunTomorrowTimeSettingsKey = KafunTomorrowTimeSettingsKey.INSTANCE;
                Annotation[] annotations10 = new Annotation[0];
                return new fu7(classDiscriminator10, kafunTomorrowTimeSettingsKey, annotations10);
            case 26:
                String classDiscriminator11 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.LinkArea";
                LinkArea linkArea = LinkArea.INSTANCE;
                Annotation[] annotations11 = new Annotation[0];
                return new fu7(classDiscriminator11, linkArea, annotations11);
            case 27:
                String classDiscriminator12 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.OldWidget";
                OldWidgetKey oldWidgetKey = OldWidgetKey.INSTANCE;
                Annotation[] annotations12 = new Annotation[0];
                return new fu7(classDiscriminator12, oldWidgetKey, annotations12);
            case 28:
                String classDiscriminator13 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushArea";
                PushAreaKey pushAreaKey = PushAreaKey.INSTANCE;
                Annotation[] annotations13 = new Annotation[0];
                return new fu7(classDiscriminator13, pushAreaKey, annotations13);
            // Default serves the PushConfiguration key and also any unlisted code. For example, a
            // kind of 29 or -1 yields this entry instead of an error.
            default:
                String classDiscriminator14 = "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfiguration";
                PushConfigurationKey pushConfigurationKey = PushConfigurationKey.INSTANCE;
                Annotation[] annotations14 = new Annotation[0];
                return new fu7(classDiscriminator14, pushConfigurationKey, annotations14);
        }
    }
}
