/*
 * Continuation that stores its resume result and re-enters the collect call of its flow collector.
 */
package unnamed;

public final class SuspendContinuation13 extends Continuation2 {
    public Object result;
    public int label;
    public final CallOwner flowCollector;

    public SuspendContinuation13(CallOwner flowCollector, Continuation continuation) {
        super(continuation);
        this.flowCollector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before collect is re-entered with null and this
        // continuation, marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.collect(null, this);
    }
}
