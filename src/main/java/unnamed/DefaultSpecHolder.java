/*
 * Exposes one shared LocalScopeType, built once in the static initializer from a ScopeSpec.
 */
package unnamed;

public abstract class DefaultSpecHolder {

    public static final LocalScopeType DEFAULT_SPEC;

    static {
        ScopeSpec specBuilder = new ScopeSpec((byte) 9);
        DEFAULT_SPEC = new LocalScopeType(specBuilder, (byte) 0);
    }
}
