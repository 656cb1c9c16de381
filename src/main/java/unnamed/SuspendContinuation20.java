/*
 * Continuation for SnowDepthAreaStore.loadAreas: on resume it stores the result, sets the sign bit
 * of label and re-enters loadAreas with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation20 extends ContinuationImpl {
    public int label;
    public Object result;
    public final SnowDepthAreaStore owner;

    public SuspendContinuation20(SnowDepthAreaStore snowDepthAreaStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = snowDepthAreaStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAreas(this);
    }
}
