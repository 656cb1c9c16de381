/*
 * Modifier node that keeps a ResultSource. i() returns one static VastNodeFactory of kind 9 that
 * every node shares.
 */
package unnamed;

public final class SingletonProvider extends ModifierNode implements ProviderHolder {
    public static final VastNodeFactory DEFAULT = new VastNodeFactory((byte) 9);
    public final ResultSource source;

    public SingletonProvider(ResultSource source) {
        this.source = source;
    }

    @Override
    public final Object i() {
        return DEFAULT;
    }
}
