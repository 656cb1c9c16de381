/*
 * A two-argument suspend lambda whose kind byte picks its body. invoke builds a fresh copy bound
 * to the first argument through create, then runs invokeSuspend on it with n9c.a as the result.
 * Kinds 0 and 1 both take the receiver as a SerializableMarker, read po9.d() from it and return
 * what the function gives back. Kind 2 passes the receiver, as an EventEmitter, to the function
 * and returns n9c.a.
 */
package unnamed;

public final class ChainSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Kinds 0 and 1 run the same code. Any other value takes the EventEmitter path, and only the
     * two-argument constructor sets 2.
     */
    public final byte kind;
    public final c44 function;
    public Object receiver;

    @Override
    public final uw1 create(Object lambda, uw1 outerContinuation) {
        // Each call returns a new instance, so the receiver bound by one invocation is never
        // shared with another. The default branch normalises any other kind to 2.
        switch (this.kind) {
            case 0:
                ChainSuspendLambda lambda2 = new ChainSuspendLambda(outerContinuation, function, (byte)0);
                lambda2.receiver = lambda;
                return lambda2;
            case 1:
                lambda2 = new ChainSuspendLambda(outerContinuation, function, (byte)1);
                lambda2.receiver = lambda;
                return lambda2;
            default:
                lambda2 = new ChainSuspendLambda(this.function, outerContinuation);
                lambda2.receiver = lambda;
                return lambda2;
        }
    }

    @Override
    public final Object invoke(Object outerProvider, Object outerContinuation) {
        n9c unit = n9c.a;
        switch (this.kind) {
            case 0:
                // The receiver goes to create and n9c.a becomes the result. invokeSuspend only
                // passes that result through throwOnFailure.
                return ((ChainSuspendLambda)create((SerializableMarker)outerProvider, (uw1)outerContinuation)).invokeSuspend(unit);
            case 1:
                return ((ChainSuspendLambda)create((SerializableMarker)outerProvider, (uw1)outerContinuation)).invokeSuspend(unit);
            default:
                ((ChainSuspendLambda)create((EventEmitter)outerProvider, (uw1)outerContinuation)).invokeSuspend(unit);
                // For kind 2 the value from invokeSuspend is dropped and n9c.a is returned.
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // The result is checked before the receiver is touched or the function runs.
                AdUtils.throwOnFailure(result);
                SerializableMarker marker = (SerializableMarker)receiver;
                // getClass() throws NullPointerException if the receiver is null, before the cast
                // to po9.
                marker.getClass();
                return function.invoke(((po9)marker).d());
            case 1:
                AdUtils.throwOnFailure(result);
                marker = (SerializableMarker)receiver;
                marker.getClass();
                return function.invoke(((po9)marker).d());
        }
        AdUtils.throwOnFailure(result);
        function.invoke((EventEmitter)receiver);
        return n9c.a;
    }

    public ChainSuspendLambda(c44 function, uw1 continuation) {
        // 2 is the arity given to SuspendLambdaBase, matching invoke's two arguments.
        super(2, continuation);
        kind = 2;
        this.function = function;
    }

    public ChainSuspendLambda(uw1 continuation, c44 function, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.function = function;
    }

}
