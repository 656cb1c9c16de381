/*
 * Continuation state for CacheEntry3.load that keeps the resume label, the last result and the
 * saved locals between suspensions.
 */
package unnamed;

import android.content.Context;

public final class ResumeContinuation6 extends Continuation2 {
    public int label;

    public Object result;

    public final CacheEntry3 this$0;
    public Object L$0;

    public Context context;

    public Collector collector;

    public ResumeContinuation6(CacheEntry3 owner, Continuation2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before load is called with this continuation, and the lower
        // bits keep the resume point.
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return CacheEntry3.load(this.this$0, null, null, this);
    }
}
