/*
 * Resumption frame for ForceStopRepository.fetchResponse: each resume stores the resumed value in
 * result and calls fetchResponse again with this object.
 */
package unnamed;

public final class CallContinuation extends Continuation2 {
    public final ForceStopRepository field;
    public int label;
    public Object result;

    public CallContinuation(ForceStopRepository forceStopRepository, Continuation2 continuation2) {
        super(continuation2);
        this.field = forceStopRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.field.fetchResponse(null, this);
    }
}
