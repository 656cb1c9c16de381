/*
 * Zero-argument function singleton whose every invoke returns a new FactoryProduct; the m54
 * metadata names FactoryProduct's no-arg constructor.
 */
package unnamed;

public final class ConstructorFactory extends m54 implements a44 {
    public static final ConstructorFactory INSTANCE = new ConstructorFactory(0, FactoryProduct.class, "<init>", "<init>()V", 0);

    public ConstructorFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new FactoryProduct();
    }
}
