/*
 * Resumption frame for MapInfoWorkScheduler.isPageAvailable: each resume stores the value in
 * resumeValue, sets the sign bit of label and calls isPageAvailable again with this object.
 */
package unnamed;

public final class PageCheckContinuation extends Continuation2 {
    public final MapInfoWorkScheduler field;
    public int label;
    public String result;
    public Object resumeValue;

    public PageCheckContinuation(MapInfoWorkScheduler mapInfoWorkScheduler, Continuation2 continuation2) {
        super(continuation2);
        this.field = mapInfoWorkScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.field.isPageAvailable(null, null, this);
    }
}
