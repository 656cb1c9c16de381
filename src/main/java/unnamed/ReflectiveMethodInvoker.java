/*
 * Invokes a reflectively found method on a receiver, keeping both in Codec values read through
 * getValue. bindMethod derives a child invoker whose receiver and method come from this one, so
 * invokers can be chained.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveMethodInvoker {
    public final Codec receiverLazy;
    public final Codec methodLazy;

    public ReflectiveMethodInvoker(Function1 function1, String name) {
        function1.getClass();
        this.receiverLazy = new Codec(new SwitchingTask(name, (byte) 19));
        this.methodLazy = new Codec(new ActionTask(function1, this, (byte) 10));
    }

    public Object invokeMethod(Object... args) {
        // The method slot holds a Failure2 whose value is either a Method or a FailureResult; a
        // failed lookup is returned as-is without invoking anything.
        Object method = ((Failure2) this.methodLazy.getValue()).value;
        if (method instanceof FailureResult) {
            return method;
        }
        try {
            return ((Method) method).invoke(this.receiverLazy.getValue(), Arrays.copyOf(args, args.length));
        } catch (Throwable th) {
            // Errors from invoke, including the target's own exceptions wrapped in
            // InvocationTargetException, come back as a FailureResult instead of being thrown.
            return new FailureResult(th);
        }
    }

    public ReflectiveMethodInvoker bindMethod(String name, Class... parameterTypes) {
        return new ReflectiveMethodInvoker(name, new InvokerPartTask(this, (byte) 0), new InvokerPartTask(this, (byte) 1), Arrays.copyOf(parameterTypes, parameterTypes.length));
    }

    public ReflectiveMethodInvoker(String name, InvokerPartTask methodSource, InvokerPartTask receiverSource, Class... parameterTypes) {
        this.receiverLazy = new Codec(receiverSource);
        this.methodLazy = new Codec(new DomainResolver(this, methodSource, name, parameterTypes));
    }
}
