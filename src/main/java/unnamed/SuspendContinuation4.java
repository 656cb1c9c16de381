/*
 * Continuation that stores the resumed value and calls back into the producer's suspending call.
 */
package unnamed;

public final class SuspendContinuation4 extends ww1 {
    public Object result;
    public int label;
    public final ResultProducer producer;
    public SuspendContinuation4(ResultProducer producer, ww1 completion) {
        this.producer = producer;
        super(completion);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label so the producer's state machine treats this call as
        // a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        Object mc = this.producer.produce(this);
        if (mc == wy1.COROUTINE_SUSPENDED) {
            return mc;
        }
        // A finished value is wrapped in r4a, while the suspended marker is passed through
        // unwrapped.
        return new r4a(mc);
    }
}
