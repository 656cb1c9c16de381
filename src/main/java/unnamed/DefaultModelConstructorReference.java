/*
 * Wraps the no-argument DefaultModel constructor as a Supplier, with one shared INSTANCE
 * describing arity 0, owner DefaultModel and signature <init>()V.
 */
package unnamed;

public final class DefaultModelConstructorReference extends FunctionReference implements Supplier {
    public static final DefaultModelConstructorReference INSTANCE = new DefaultModelConstructorReference(0, DefaultModel.class, "<init>", "<init>()V", 0);

    public DefaultModelConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Returns a new DefaultModel on every call.
     */
    @Override // unnamed.Supplier
    public final Object invoke() {
        return new DefaultModel();
    }
}
