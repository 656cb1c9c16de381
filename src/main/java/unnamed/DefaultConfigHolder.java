/*
 * Builds one shared LocalScopeType default, backed by a kind-22 ValueProvider, when the class
 * loads.
 */
package unnamed;

public abstract class DefaultConfigHolder {
    public static final LocalScopeType defaultConfig;

    static {
        ValueProvider valueProvider = new ValueProvider((byte) 22);
        defaultConfig = new LocalScopeType(valueProvider, (byte) 0);
    }
}
