/*
 * A resumption frame for StageRunner.runStage. When resumed it stores the result and sets label's
 * sign bit, then calls runStage again with a null first argument and itself.
 */
package unnamed;

public final class FirstStageContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final StageRunner owner;

    public FirstStageContinuation(StageRunner owner, uw1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runStage(null, this);
    }
}
