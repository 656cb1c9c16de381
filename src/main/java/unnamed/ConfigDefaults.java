/*
 * Holds shared static defaults: a TouchEventClassifier built from an empty list and a
 * TypeSwitchHandler built with mode 16.
 */
package unnamed;

public final class ConfigDefaults {
    public static final TouchEventClassifier DEFAULT_CONFIG = new TouchEventClassifier(EmptyList.a, null);

    public static final ConfigDefaults instance = new ConfigDefaults();
    public static final TypeSwitchHandler defaultConfig = new TypeSwitchHandler((byte) 16, false);
}
