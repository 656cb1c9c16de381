/*
 * Routes interface default methods to ErrorUtils.invokeDefaultMethod and labels parameters by
 * their reflected names when available, extending NullSupport.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

/**
 * Handles calls to interface default methods and describes parameters by their reflected names
 * when those are present.
 */
public final class DefaultMethodInvocationHandler extends NullSupport {

    public DefaultMethodInvocationHandler() {
        super((byte) 25);
    }

    @Override
    public final Object unsupportedInvoke(Method method, Class declaringClass, Object instance, Object[] arguments)
            throws Throwable {
        return ErrorUtils.invokeDefaultMethod(method, declaringClass, instance, arguments);
    }

    @Override
    public final boolean shouldInterceptMethod(Method method) {
        return method.isDefault();
    }

    @Override
    public final String parameterName(Method method, int index) {
        final Parameter parameter = method.getParameters()[index];
        // Names are present only when the class file keeps real parameter names; then the result
        // reads like parameter 'id', otherwise the superclass wording is used.
        if (parameter.isNamePresent()) {
            return "parameter '" + parameter.getName() + "'";
        }
        return super.parameterName(method, index);
    }

}
