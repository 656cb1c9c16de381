/*
 * Continuation for PointFlow.collectPoints: resuming stores the result, sets label's sign bit and
 * re-enters collectPoints with null and this continuation.
 */
package unnamed;

public final class SxContinuation3 extends Continuation2 {
    public Object result;
    public int label;
    public final PointFlow owner;

    public SxContinuation3(PointFlow pointFlow, Continuation continuation) {
        super(continuation);
        this.owner = pointFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectPoints(null, this);
    }
}
