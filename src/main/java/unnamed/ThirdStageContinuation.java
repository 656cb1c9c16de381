/*
 * A resumption frame for StageTask.runTask. When resumed it stores the result and sets label's
 * sign bit, then calls runTask again with a null first argument and itself.
 */
package unnamed;

public final class ThirdStageContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final StageTask owner;

    public ThirdStageContinuation(StageTask owner, uw1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTask(null, this);
    }
}
