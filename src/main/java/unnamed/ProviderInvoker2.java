/*
 * Supplier over a LazyFunction whose kind byte picks the result: 0 wraps the function in a new
 * Layer, and any other value returns create().
 */
package unnamed;

public final class ProviderInvoker2 implements Supplier {

    public final byte kind;
    public final LazyFunction owner;

    public ProviderInvoker2(LazyFunction lazyFunction, byte b) {
        this.kind = b;
        this.owner = lazyFunction;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        LazyFunction lazyFunction = this.owner;
        switch (b) {
            case 0:
                return new Layer(lazyFunction);
            default:
                return lazyFunction.create();
        }
    }
}
