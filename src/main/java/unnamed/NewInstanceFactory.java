/*
 * Singleton supplier, shaped as a function reference to InstanceTarget's no-argument constructor,
 * that builds a new InstanceTarget on each invoke.
 */
package unnamed;

public final class NewInstanceFactory extends FunctionReference implements Supplier {
    public static final NewInstanceFactory INSTANCE;

    @Override
    public final Object invoke() {
        return new InstanceTarget();
    }

    static {
        // Reference metadata: arity 0, owner class, and the constructor's name and signature.
        NewInstanceFactory newInstanceFactory = new NewInstanceFactory(0, InstanceTarget.class, "<init>", "<init>()V", 0);
        INSTANCE = newInstanceFactory;
    }

    public NewInstanceFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
