/*
 * Continuation for OldWidgetRepositoryImpl.load. On resume it stores the result, sets the sign bit
 * of label and calls load again with itself.
 */
package unnamed;

public final class ContinuationState2 extends Continuation4 {
    public int label;
    public final OldWidgetRepositoryImpl owner;
    public Object result;

    public ContinuationState2(final OldWidgetRepositoryImpl owner, final Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
