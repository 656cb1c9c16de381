package unnamed;

public final class ConfigDefaults {
    public static final ConfigDefaults instance = new ConfigDefaults();
    /**
     * Created once when the class is first initialised, and shared by every caller.
     */
    public static final TypeSwitchHandler defaultConfig = new TypeSwitchHandler((byte) 16, false);
}
