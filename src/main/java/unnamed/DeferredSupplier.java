/*
 * Supplier whose result depends on kind. Kind 0 computes a value from the owner's input, kind 1
 * resolves that input through DeferredValues, and any other kind returns the owner itself.
 */
package unnamed;

public final class DeferredSupplier implements Supplier {
    public final byte kind;
    public final DeferredSource owner;

    public DeferredSupplier(DeferredSource owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        DeferredSource owner = this.owner;
        switch (b) {
            case 0:
                return owner.compute(owner.input);
            case 1:
                return DeferredValues.resolve(owner.input);
            default:
                return owner;
        }
    }
}
