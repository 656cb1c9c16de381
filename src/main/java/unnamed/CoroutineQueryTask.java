/*
 * Continuation frame for the suspending owner.execute call. On resumption it records the value,
 * sets the sign bit of resultState and re-enters execute with null arguments and this same frame.
 * Only result and resultState are written here.
 */
package unnamed;

import android.os.CancellationSignal;

import java.util.concurrent.Callable;

public final class CoroutineQueryTask extends ContinuationImpl {
    public RoomDatabase database;
    public CancellationSignal cancellationSignal;
    public Callable callable;
    public final ByteHolder owner;
    public Object result;
    public int resultState;

    public CoroutineQueryTask(ByteHolder byteHolder, Continuation completion) {
        super(completion);
        this.owner = byteHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, false, null, null, this);
    }
}
