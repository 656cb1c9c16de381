/*
 * Continuation frame for KindedCollector.collect. Resuming stores the result, sets the top bit of
 * label while keeping its lower bits, and calls collect again with itself and a null first
 * argument.
 */
package unnamed;

public final class ResultContinuation4 extends Continuation4 {
    public Object result;
    public int label;
    public final KindedCollector collector;

    public ResultContinuation4(KindedCollector kindedCollector, Continuation3 continuation3) {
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
