/*
 * Base for coroutine lambdas with restricted suspension: the constructor rejects any non-null
 * continuation whose context is not EmptyCoroutineContext, and getContext always reports
 * EmptyCoroutineContext.
 */
package unnamed;

public abstract class RestrictedSuspendContinuation extends CreatingLambda {
    public RestrictedSuspendContinuation(final Continuation continuation) {
        super(continuation);
        // A null continuation passes; the context is compared by identity with the singleton.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            Errors.argumentError("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
