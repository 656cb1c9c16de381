/*
 * Continuation for a suspended AndroidGeolocation.requestSingleLocation call; resuming it stores
 * the result and calls that method again with 0L and itself.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellableContinuation extends Continuation2 {

    public final AndroidGeolocation owner;
    public Object result;
    public int label;

    public CancellationSignal cancellationSignal;

    public CancellableContinuation(AndroidGeolocation androidGeolocation, Continuation2 continuation) {
        super(continuation);
        this.owner = androidGeolocation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks a resume; a suspended result is passed up unchanged, and
        // any other result is wrapped in Failure2.
        this.label |= Integer.MIN_VALUE;
        Object locationResult = this.owner.requestSingleLocation(0L, this);
        if (locationResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return locationResult;
        }
        return new Failure2(locationResult);
    }
}
