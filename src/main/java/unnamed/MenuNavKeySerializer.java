/*
 * Builds one SealedClassSerializer covering MenuNavKey and each of its 38 listed subtypes.
 * serializer() gets class handles for the base type and every subtype from the shared reflection
 * factory. It passes them to the constructor together with the base serial name and an array
 * holding one serializer for each subtype, in the same order as the handles. Each subtype except
 * Menu2 is registered through an ObjectSerializer that wraps its INSTANCE under a serial name;
 * Menu2 uses its own Menu2Serializer. Nothing is stored between calls.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * Has no instance state, so the shared INSTANCE is all any caller needs.
 */
public final class MenuNavKeySerializer {

    /**
     * Created once, when the class is initialised.
     */
    public static final MenuNavKeySerializer INSTANCE = new MenuNavKeySerializer();

    /**
     * Builds a new serializer on every call, with fresh class handles and fresh ObjectSerializers;
     * the result is not cached here. To add a key, add its class to the handle array and its
     * serializer to the serializer array at the same position. If one array is changed without the
     * other, classes and serializers are paired with the wrong partners.
     */
    public final Serializer serializer() {
        // The base handle and all subtype handles come from this one factory.
        ClassFactory factory = ClassReflection.FACTORY;
        // Passed as the second constructor argument, next to the base serial name.
        Clazz menuNavKeyClass = factory.classOf(MenuNavKey.class);
        // Position i here and position i in the serializer array describe the same key; for
        // example, index 11 is Menu2 in both and index 27 is Settings2 in both. The named entries
        // follow the alphabetical order of their serial names, not of their class names. That is
        // why PushMenuPage, registered as SettingsPush, comes right after Settings2, registered as
        // Settings, and why PushConfigVideoNews sits among the PushConfiguration entries under the
        // name PushConfigurationVideoNews.
        Clazz[] subclasses = {
                factory.classOf(EarthquakeConditionSettingsKey.class),
                factory.classOf(EditArea.class),
                factory.classOf(ForecastConditionSettings.class),
                factory.classOf(ForecastTodayTimeSettingsKey.class),
                factory.classOf(ForecastTomorrowTimeSettingsKey.class),
                factory.classOf(HeatstrokeConditionSettingsKey.class),
                factory.classOf(HeatstrokeTimeSettings.class),
                factory.classOf(KafunConditionSettingsKey.class),
                factory.classOf(KafunTodayTimeSettingsKey.class),
                factory.classOf(KafunTomorrowTimeSettingsKey.class),
                factory.classOf(LinkArea.class),
                factory.classOf(Menu2.class),
                factory.classOf(OldWidgetKey.class),
                factory.classOf(PushAreaKey.class),
                factory.classOf(PushConfigurationKey.class),
                factory.classOf(PushConfigurationEarthquakeTsunamiKey.class),
                factory.classOf(PushConfigurationForecast.class),
                factory.classOf(PushConfigurationHeatstrokeKey.class),
                factory.classOf(PushConfigurationKafunKey.class),
                factory.classOf(PushConfigurationNoticeKey.class),
                factory.classOf(PushConfigurationRainCloud.class),
                factory.classOf(PushConfigurationTempDiffKey.class),
                factory.classOf(PushConfigurationTyphoonKey.class),
                factory.classOf(PushConfigVideoNews.class),
                factory.classOf(PushConfigurationWarning.class),
                factory.classOf(QuickTool.class),
                factory.classOf(RainCloudTimeSlotSettingsKey.class),
                factory.classOf(Settings2.class),
                factory.classOf(PushMenuPage.class),
                factory.classOf(TempDiffConditionSettings.class),
                factory.classOf(TempDiffTimeSettings.class),
                factory.classOf(ThemeSettings.class),
                factory.classOf(TyphoonConditionsSettings.class),
                factory.classOf(TyphoonTimeSlotSettings.class),
                factory.classOf(VideoAutoPlaySettingsKey.class),
                factory.classOf(WarningConditionsSettingsKey.class),
                factory.classOf(WarningTimeSlotSettingsKey.class),
                factory.classOf(WidgetKey.class)
        };
        // The first argument is the serial name of the base type. Several subtype serial names
        // differ from their class names: ForecastTodayTimeSettingsKey is registered under a name
        // ending in ForecastTodayTimeSettings, Settings2 under one ending in Settings, and
        // PushMenuPage under one ending in SettingsPush. Renaming a class therefore does not
        // change the name given for it here. The trailing empty Annotation arrays attach no
        // annotations to the base serializer or to any of the object serializers.
        return new SealedClassSerializer(
                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey",
                menuNavKeyClass,
                subclasses,
                new Serializer[]{
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.EarthquakeConditionSettings",
                                EarthquakeConditionSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.EditArea",
                                EditArea.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastConditionSettings",
                                ForecastConditionSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastTodayTimeSettings",
                                ForecastTodayTimeSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ForecastTomorrowTimeSettings",
                                ForecastTomorrowTimeSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.HeatstrokeConditionSettings",
                                HeatstrokeConditionSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.HeatstrokeTimeSettings",
                                HeatstrokeTimeSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunConditionSettings",
                                KafunConditionSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunTodayTimeSettings",
                                KafunTodayTimeSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.KafunTomorrowTimeSettings",
                                KafunTomorrowTimeSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.LinkArea",
                                LinkArea.INSTANCE,
                                new Annotation[0]),
                        Menu2Serializer.INSTANCE,
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.OldWidget",
                                OldWidgetKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushArea",
                                PushAreaKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfiguration",
                                PushConfigurationKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationEarthquakeTsunami",
                                PushConfigurationEarthquakeTsunamiKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationForecast",
                                PushConfigurationForecast.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationHeatstroke",
                                PushConfigurationHeatstrokeKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationKafun",
                                PushConfigurationKafunKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationNotice",
                                PushConfigurationNoticeKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationRainCloud",
                                PushConfigurationRainCloud.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationTempDiff",
                                PushConfigurationTempDiffKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationTyphoon",
                                PushConfigurationTyphoonKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationVideoNews",
                                PushConfigVideoNews.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationWarning",
                                PushConfigurationWarning.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.QuickTool",
                                QuickTool.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.RainCloudTimeSlotSettings",
                                RainCloudTimeSlotSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Settings",
                                Settings2.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.SettingsPush",
                                PushMenuPage.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TempDiffConditionSettings",
                                TempDiffConditionSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TempDiffTimeSettings",
                                TempDiffTimeSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ThemeSettings",
                                ThemeSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TyphoonConditionsSettings",
                                TyphoonConditionsSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TyphoonTimeSlotSettings",
                                TyphoonTimeSlotSettings.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.VideoAutoPlaySettings",
                                VideoAutoPlaySettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.WarningConditionsSettings",
                                WarningConditionsSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.WarningTimeSlotSettings",
                                WarningTimeSlotSettingsKey.INSTANCE,
                                new Annotation[0]),
                        new ObjectSerializer(
                                "jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Widget",
                                WidgetKey.INSTANCE,
                                new Annotation[0])
                },
                new Annotation[0]);
    }
}
