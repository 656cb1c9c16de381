/*
 * Holds the resume state for a suspended collector.collect call: invokeSuspend keeps the resumed
 * value in result, sets the top bit of label, and calls collect again with a null first argument
 * and itself.
 */
package unnamed;

public final class FirstSuspendContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final KindedCollector collector;

    public FirstSuspendContinuation(KindedCollector kindedCollector, Continuation3 continuation3) {
        super(continuation3);
        this.collector = kindedCollector;
    }

    @Override // unnamed.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(null, this);
    }
}
