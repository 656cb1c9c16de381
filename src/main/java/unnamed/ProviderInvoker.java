/*
 * Supplier over a DelegateSource: kind 0 wraps the source in a new DelegatingFunction, and any
 * other kind returns source.create() on each invoke.
 */
package unnamed;

public final class ProviderInvoker
        implements Supplier {

    public final byte kind;
    public final DelegateSource source;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new DelegatingFunction(source);
            default:
                return source.create();
        }

    }

    public ProviderInvoker(DelegateSource source,
                           byte kind) {

        this.kind = kind;
        this.source = source;
    }

}
