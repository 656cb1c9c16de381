/*
 * Pairs a reflected Method with a fixed receiver object, so call first checks the argument count
 * through the inherited checkArguments and then invokes the method on that receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveFunction extends MemberAccessor implements Invokable {

    public final Object target;

    public ReflectiveFunction(Method method, Object target) {
        super(method, EmptyTypeList.INSTANCE);
        this.target = target;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        args.getClass();
        checkArguments(args.length);
        Method method = (Method) this.member;
        // Passes invoke a copy of the array, so the caller's array is not the one handed to the
        // reflected method.
        return method.invoke(target, Arrays.copyOf(args, args.length));
    }
}
