/*
 * Holds a settings reference and an enabled flag; any nonzero int passed to the constructor means
 * enabled.
 */
package unnamed;

public final class Config3 {

    public final boolean enabled;
    public final ConfigSettings settings;

    public Config3(int enabled, ConfigSettings settings) {
        this.enabled = enabled != 0;
        this.settings = settings;
    }

}
