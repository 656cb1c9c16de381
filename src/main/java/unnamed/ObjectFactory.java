/*
 * Function reference to the no-argument FactoryTarget constructor; each invoke creates a new
 * FactoryTarget.
 */
package unnamed;

public final class ObjectFactory extends FunctionRef implements NoArgFunction {
    public static final ObjectFactory INSTANCE = new ObjectFactory(0, FactoryTarget.class, "<init>", "<init>()V", 0);

    public ObjectFactory(int arity, Class owner, String name, String sig, int flags) {
        super(arity, owner, name, sig, flags);
    }

    @Override
    public final Object invoke() {
        return new FactoryTarget();
    }
}
