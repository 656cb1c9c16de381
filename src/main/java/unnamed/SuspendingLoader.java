/*
 * Continuation frame for owner.deliver: resuming records the value, sets the sign bit of
 * resultState and re-enters deliver with three null arguments and this frame. context and params
 * are not written here.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class SuspendingLoader extends ContinuationImpl {
    public Context context;
    public Map params;
    public final EarthquakeNotifier owner;
    public Object result;
    public int resultState;

    public SuspendingLoader(EarthquakeNotifier earthquakeNotifier, ContinuationImpl completion) {
        super(completion);
        this.owner = earthquakeNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.deliver(null, null, null, this);
    }
}
