/*
 * Resolves a Method lazily through a Codec built from a fixed initializer. readProperty calls that
 * method statically with no arguments. It returns the result when it is a String, and null when
 * the method is absent, the result is another type, or the call throws.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class ReflectiveLookup {
    public static final Codec lazyMethod;

    static {
        DefaultValueProvider2 initializer = new DefaultValueProvider2((byte) 0);
        lazyMethod = new Codec(initializer);
    }

    public static String readProperty() {
        Object c;
        Object obj;
        try {
            Method method = (Method) lazyMethod.getValue();
            Object invoke = method != null ? method.invoke(null, null) : null;
            if (invoke instanceof String) {
                obj = invoke;
            } else {
                obj = null;
            }
            c = (String) obj;
        } catch (Throwable th) {
            // Any failure, including a failure to resolve the method, becomes a FailureResult,
            // which is then mapped to null.
            c = new FailureResult(th);
        }
        if (c instanceof FailureResult) {
            return null;
        }
        return (String) c;
    }
}
