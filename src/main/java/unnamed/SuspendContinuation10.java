/*
 * Continuation that holds the locals of ActivitySyncTask.runEventSync across suspensions: the
 * iterator, batch, timestamps and index are kept in its fields. On resumption it stores the
 * result, sets the top bit of resultState and re-enters runEventSync with a null first argument
 * and itself.
 */
package unnamed;

import java.util.Iterator;

public final class SuspendContinuation10 extends Continuation2 {
    public boolean done;
    public ActivitySyncTask source;
    public EventParams queue;
    public Iterator iterator;
    public ActivityBatch sequence;
    public long startTime;
    public long endTime;
    public int index;
    public Object result;
    public int resultState;
    public final ActivitySyncTask owner;

    public SuspendContinuation10(ActivitySyncTask owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return owner.runEventSync(null, this);
    }
}
