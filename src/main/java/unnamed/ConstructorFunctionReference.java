/*
 * Function-reference object whose invoke wraps a java.lang.reflect.Constructor argument in a new
 * ReflectConstructor; INSTANCE is the shared arity-1 reference.
 */
package unnamed;

import java.lang.reflect.Constructor;

public final class ConstructorFunctionReference extends m54
        implements c44 {
    public static final ConstructorFunctionReference INSTANCE = new ConstructorFunctionReference(1, ReflectConstructor.class, "<init>", "<init>(Ljava/lang/reflect/Constructor;)V", 0);

    @Override
    public final Object invoke(Object p1) {
        Constructor<?> constructor = (Constructor) p1;
        // getClass() only forces a NullPointerException for a null argument before the wrapping
        // happens.
        constructor.getClass();
        return new ReflectConstructor(constructor);
    }

    public ConstructorFunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
