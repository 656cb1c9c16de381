/*
 * Lazily creates one process-wide instance that holds a StateHolder, alongside a shared static
 * default config value.
 */
package unnamed;

public final class ConfigurationManager extends DarkModeChecker {
    public static volatile ConfigurationManager instance;
    public static final DefaultConfigValue defaultConfig = new DefaultConfigValue((byte) 0);
    public final StateHolder stateHolder = new StateHolder();

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * re-check under the lock stops two threads from both creating one.
     */
    public static ConfigurationManager getInstance() {
        ConfigurationManager configurationManager = instance;
        if (configurationManager != null) {
            return configurationManager;
        }
        synchronized (ConfigurationManager.class) {
            if (instance == null) {
                instance = new ConfigurationManager();
            }
        }
        return instance;
    }
}
