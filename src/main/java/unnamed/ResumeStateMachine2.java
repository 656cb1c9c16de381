/*
 * Continuation that stores the resumed result, sets the label's sign bit, and re-enters the
 * owner's fetchTokenPair with a null argument and itself.
 */
package unnamed;

public final class ResumeStateMachine2 extends Continuation2 {
    public final NullSupport owner;
    public Object savedArg;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTokenPair(null, this);
    }

    public ResumeStateMachine2(NullSupport owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }
}
