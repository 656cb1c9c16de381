/*
 * Builds serialization objects on demand, choosing one by the kind byte given at construction.
 * Kinds 0 to 22 each return an object serializer for a singleton menu navigation key, paired with
 * its fully qualified serial name and no annotations. Kind 23 builds a class descriptor with one
 * int element, 24 wraps a location result serializer, 25 makes a new Value and 26 builds a
 * polymorphic module. Every call constructs a new object, so callers that need a single shared
 * instance must keep the result. Any kind outside 0 to 26 returns Unit.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MenuNavKeyFactory implements
Function0 {
    public final byte kind;

    public MenuNavKeyFactory(byte by) {
        this.kind = by;
    }

    @Override
    public final Object invoke() {
        byte by = this.kind;
        // Returned only for kinds with no case, so a caller expecting a serializer gets Unit
        // instead.
        Unit unit = Unit.INSTANCE;
        switch (by) {
            // The first argument is the serial name reported by the descriptor of the singleton
            // passed with it.
            case 0:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationEarthquakeTsunami", PushConfigurationEarthquakeTsunamiKey.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationForecast", PushConfigurationForecast.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationHeatstroke", PushConfigurationHeatstrokeKey.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationKafun", PushConfigurationKafunKey.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationNotice", PushConfigurationNoticeKey.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationRainCloud", PushConfigurationRainCloud.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationTempDiff", PushConfigurationTempDiffKey.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationTyphoon", PushConfigurationTyphoonKey.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationVideoNews", PushConfigVideoNews.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.PushConfigurationWarning", PushConfigurationWarning.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.QuickTool", QuickTool.INSTANCE, new Annotation[0]);
            case 11:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.RainCloudTimeSlotSettings", RainCloudTimeSlotSettingsKey.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Settings", Settings2.INSTANCE, new Annotation[0]);
            case 13:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.SettingsPush", PushMenuPage.INSTANCE, new Annotation[0]);
            case 14:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TempDiffConditionSettings", TempDiffConditionSettings.INSTANCE, new Annotation[0]);
            case 15:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TempDiffTimeSettings", TempDiffTimeSettings.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.ThemeSettings", ThemeSettings.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TyphoonConditionsSettings", TyphoonConditionsSettings.INSTANCE, new Annotation[0]);
            case 18:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.TyphoonTimeSlotSettings", TyphoonTimeSlotSettings.INSTANCE, new Annotation[0]);
            case 19:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.VideoAutoPlaySettings", VideoAutoPlaySettingsKey.INSTANCE, new Annotation[0]);
            case 20:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.WarningConditionsSettings", WarningConditionsSettingsKey.INSTANCE, new Annotation[0]);
            case 21:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.WarningTimeSlotSettings", WarningTimeSlotSettingsKey.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("jp.co.weltalin.android.weather.ui.menu.MenuNavKey.Widget", WidgetKey.INSTANCE, new Annotation[0]);
            // Builds a class descriptor by hand. It has one element named months described as an
            // int, no annotations, and an element count read from the builder.
            case 23: {
                EmptyArray[] emptyArrays = new EmptyArray[0];
                PluginDescriptor pluginDescriptor;
                // A blank serial name is rejected with an illegal-argument error; this literal is
                // not blank, so the descriptor branch runs.
                if (!StringUtil.isBlank("kotlinx.datetime.MonthBased")) {
                    ClassDescriptorBuilder builder = new ClassDescriptorBuilder("kotlinx.datetime.MonthBased");
                    builder.element("months", IntSerializer.descriptor);
                    // The count is read after the element call so that it includes the months
                    // entry, and kind CLASS marks a structured value rather than a primitive.
                    pluginDescriptor = new PluginDescriptor("kotlinx.datetime.MonthBased", DescriptorKinds.CLASS, builder.elementNames.size(), ArrayUtil.toList(emptyArrays), builder);
                } else {
                    ErrorHelper.throwIllegalArgument("Blank serial names are prohibited");
                    pluginDescriptor = null;
                }
                return pluginDescriptor;
            }
            case 24:
                return new ProvidedValueWrapper(MyLocationResultSerializer.INSTANCE);
            case 25:
                return new Value();
            case 26: {
                // The registration pairs the RegisteredType class, obtained through the reflection
                // factory, with a tagged function. build then turns the builder's registrations
                // into the module that is returned.
                PolymorphicModuleBuilder polymorphicModuleBuilder = new PolymorphicModuleBuilder((byte) 1);
                TaggedFunction taggedFunction = new TaggedFunction((byte) 10);
                polymorphicModuleBuilder.register(Reflection2.factory.getKotlinClass(RegisteredType.class), taggedFunction);
                return polymorphicModuleBuilder.build();
            }
            default:
                return unit;
        }
    }
}
