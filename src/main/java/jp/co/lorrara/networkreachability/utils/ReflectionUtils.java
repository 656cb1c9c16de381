/*
 * Reads a field or calls a method by name through reflection, bypassing access checks. It returns
 * the result only if it is an instance of the requested type. A null target, no match, a type
 * mismatch or any exception (printed) gives null.
 */
package jp.co.lorrara.networkreachability.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ReflectionUtils {
    public static Object getFieldValue(
            Class valueType,
            Class targetType,
            String fieldName,
            Object targetInstance
    ) {
        if (targetInstance == null) {
            return null;
        }

        try {
            // Only fields declared on targetType itself are searched, not inherited ones;
            // primitive values come back boxed, so pass a wrapper such as Integer.class.
            for (final Field field : targetType.getDeclaredFields()) {
                if (!field.getName().equals(fieldName)) {
                    continue;
                }

                field.setAccessible(true);
                Object value = field.get(targetInstance);
                return valueType.isInstance(value) ? valueType.cast(value) : null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static Object invokeMethod(
            Class returnType,
            Class targetType,
            String methodName,
            Object targetInstance,
            Object... args
    ) {
        if (targetInstance == null) {
            return null;
        }

        try {
            // The first declared method with that name is called whatever its parameters; wrong
            // arguments throw and yield null, as does a void method.
            for (final Method method : targetType.getDeclaredMethods()) {
                if (!method.getName().equals(methodName)) {
                    continue;
                }

                method.setAccessible(true);
                Object value = method.invoke(targetInstance, args);
                return returnType.isInstance(value) ? returnType.cast(value) : null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
