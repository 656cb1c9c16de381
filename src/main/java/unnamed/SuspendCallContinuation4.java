/*
 * Lets TempDiffNotifier.buildPendingIntent be re-entered. invokeSuspend stores the incoming
 * result, sets the sign bit of label, and calls buildPendingIntent again with null arguments,
 * passing this object in the last position.
 */
package unnamed;

import android.content.Context;

public final class SuspendCallContinuation4 extends Continuation4 {
    public Context context;
    public Object result;
    public int label;
    public final TempDiffNotifier delegate;

    public SuspendCallContinuation4(TempDiffNotifier delegate, Continuation4 completion0) {
        super(completion0);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        TempDiffNotifier receiver = this.delegate;
        return receiver.buildPendingIntent(null, null, this);
    }
}
