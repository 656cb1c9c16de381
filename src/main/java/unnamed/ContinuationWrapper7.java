/*
 * Holds the state for resuming a suspended PointFlow.process call. On resume it stores the result,
 * sets the high bit of label and calls process again, passing null and itself.
 */
package unnamed;

public final class ContinuationWrapper7 extends Continuation2{
    public Object result;
    public int label;
    public final PointFlow owner;

    public ContinuationWrapper7(final PointFlow pointFlow, final uw1 continuation) {
        super(continuation);
        this.owner = pointFlow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
