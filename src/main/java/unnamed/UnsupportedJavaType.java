/*
 * Singleton function reference to KeyUtils.javaTypeNotSupported that, when invoked, always throws
 * UnsupportedTypeException instead of returning a value.
 */
package unnamed;

public final class UnsupportedJavaType extends FunctionReference implements Supplier {
    public static final UnsupportedJavaType INSTANCE = new UnsupportedJavaType(0, KeyUtils.class, "javaTypeNotSupported", "javaTypeNotSupported()Ljava/lang/Void;", 1);

    @Override
    public final Object invoke() {
        throw new UnsupportedTypeException("javaType for captured types is not supported", 0);
    }

    public UnsupportedJavaType(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
