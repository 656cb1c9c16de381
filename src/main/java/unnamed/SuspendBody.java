/*
 * Continuation body whose invokeSuspend hands the incoming result to AdUtils.throwOnFailure, then
 * returns it unchanged.
 */
package unnamed;

public final class SuspendBody extends RestrictedSuspendContinuation {

    public SuspendBody(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AdUtils.throwOnFailure(obj);
        return obj;
    }
}
