/*
 * Holds one shared LocalScopeType default, built once at class initialization.
 */
package unnamed;

public abstract class DefaultsHolder2 {
    public static final LocalScopeType DEFAULT_VALUE = new LocalScopeType(new LocalDefaultsFactory((byte) 0), (byte) 1);
}
