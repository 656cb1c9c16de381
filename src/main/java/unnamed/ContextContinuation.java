/*
 * Holds the suspended state of ActivityFinder.contextWithContinuation between resumptions: the
 * last result, a label and saved locals. Resuming stores the result, sets the sign bit of label
 * and calls that method again with this object as its continuation.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends Continuation4
{
    public Object result;
    public int label;

    public Context context;
    public CacheRequest state;
    public int index;
    public final ActivityFinder activityFinder;

    public ContextContinuation(final ActivityFinder activityFinder, final Continuation4 continuation) {
        super(continuation);
        this.activityFinder = activityFinder;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return activityFinder.contextWithContinuation(null, 0, this);
    }
}
