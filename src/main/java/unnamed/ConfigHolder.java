/*
 * Builds one shared LocalScopeType when the class loads, from a LocalDefaultsFactory of variant 2,
 * and exposes it as config.
 */
package unnamed;

public abstract class ConfigHolder {
    public static final LocalScopeType config;

    static {
        LocalDefaultsFactory localDefaultsFactory = new LocalDefaultsFactory((byte) 2);
        config = new LocalScopeType(localDefaultsFactory, (byte) 1);
    }
}
