/*
 * Resumes the owner's collect after a suspension: invokeSuspend stores the resumed value, marks
 * the label, and calls collect again with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper8 extends Continuation2 {
    public final PointFlow owner;
    public Object result;
    public int label;

    public ContinuationWrapper8(PointFlow owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
