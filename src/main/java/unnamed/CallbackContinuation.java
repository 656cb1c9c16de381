/*
 * Resumes KindedCollector.collect: it stores the value it is resumed with, marks the label, and
 * calls collect again with itself, so collect can continue from the saved label.
 */
package unnamed;

public final class CallbackContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final KindedCollector this_collect;

    public CallbackContinuation(KindedCollector kindedCollector, SuspendContinuation continuation) {
        super(continuation);
        this.this_collect = kindedCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // top bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.this_collect.collect(null, this);
    }
}
