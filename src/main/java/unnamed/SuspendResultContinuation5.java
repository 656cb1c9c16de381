/*
 * Continuation that resumes a collector's suspend collect call: it stores the resumed result,
 * flags the resumption in label and calls collect again with itself.
 */
package unnamed;

public final class SuspendResultContinuation5 extends Continuation4 {
    public Object result;
    public int label;
    public final KindedCollector suspendFunction;

    public SuspendResultContinuation5(KindedCollector collector, Continuation3 continuation) {
        super(continuation);
        this.suspendFunction = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, so collect can tell re-entry apart from
        // a first call.
        this.label |= Integer.MIN_VALUE;

        return this.suspendFunction.collect(null, this);
    }
}
