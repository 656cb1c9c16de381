/*
 * Suspension frame for EventReporter.sendRequest. On resume it stores the result, marks label's
 * sign bit and re-enters sendRequest with itself. A suspended marker is passed through unchanged,
 * and any other outcome is wrapped in Result2.
 */
package unnamed;

public final class DataContinuation2 extends Continuation2 {
    public Object result;
    public final EventReporter owner;

    public int label;

    public DataContinuation2(final EventReporter owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object sendRequest = this.owner.sendRequest(null, null, null, null, false, this);
        if (sendRequest == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sendRequest;
        }
        return new Result2(sendRequest);
    }
}
