package unnamed;

/**
 * Shared instances from the package
 */
public abstract class SharedInstances {
    /**
     * A single shared scope type, created once when the class loads.
     */
    public static final LocalScopeType instance = new LocalScopeType(new LocalDefaultsFactory((byte) 3), (byte) 0);


}
