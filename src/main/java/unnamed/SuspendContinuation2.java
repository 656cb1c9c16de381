/*
 * Continuation frame that records the value it resumes with, sets the sign bit of state, and
 * re-enters loadWidgetLayout with null and 0 for the other arguments and itself as the
 * continuation.
 */
package unnamed;

import android.content.Context;

public final class SuspendContinuation2 extends CoroutineFrame {
    public Context context;
    public int label;
    public final VastNodeFactory owner;
    public Object result;
    public int state;

    public SuspendContinuation2(VastNodeFactory vastNodeFactory, CoroutineFrame completion) {
        super(completion);
        this.owner = vastNodeFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Here the sign bit goes into state, not label.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadWidgetLayout(null, 0, this);
    }
}
