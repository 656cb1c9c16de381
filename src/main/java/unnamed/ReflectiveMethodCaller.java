/*
 * Calls a reflected Method on a fixed target object. call null-checks the argument array and has
 * the base class check its length, then invokes the method on target with those arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCaller extends ReflectiveBase implements Invokable {
    public final Object target;

    public ReflectiveMethodCaller(Method method, Object target) {
        super(method, false, 4);
        method.getClass();
        this.target = target;
    }

    @Override // unnamed.Invokable
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        checkArgCount(args.length);
        return invokeWith(args, this.target);
    }
}
