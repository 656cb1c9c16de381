package unnamed;

public abstract class ConfigDefaults {
    /**
     * Shared default instance, created once when the class loads.
     */
    public static final TouchEventClassifier DEFAULT_CONFIG = new TouchEventClassifier(EmptyList.a, null);
}
