/*
 * Invokes a reflective constructor through the MemberAccessor call interface: the super call
 * records the constructor, its declaring class and the parameter types from UiHelpers, and call
 * validates the arguments before creating an instance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ConstructorCaller2 extends MemberAccessor {

    public ConstructorCaller2(Constructor<?> constructor) {
        super(constructor, constructor.getDeclaringClass(), UiHelpers.getAllParameterTypes(constructor));
    }

    @Override
    public Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // Throws NullPointerException at once when args is null, before the count check.
        args.getClass();
        checkArgumentCount(args.length);
        // newInstance receives a copy, not the caller's array.
        return ((Constructor)member).newInstance(Arrays.copyOf(args, args.length));
    }
}
