/*
 * Resumes the collector's suspended emit: it stores the resumed result and sets label's sign bit
 * so emit sees a resumed call, then re-enters emit.
 */
package unnamed;

public final class ContinuationImpl2 extends Continuation4 {
    public Object result;
    public int label;
    public final KindedCollector collector;

    public ContinuationImpl2(KindedCollector kindedCollector, Continuation completion) {
        super(completion);
        this.collector = kindedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
