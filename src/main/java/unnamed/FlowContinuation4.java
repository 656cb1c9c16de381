/*
 * Continuation that resumes GeolocationProvider.getLastLocation with the stored result.
 */
package unnamed;

public final class FlowContinuation4 extends Continuation2 {

    public Object result;
    public final GeolocationProvider delegate;
    public int label;

    public FlowContinuation4(GeolocationProvider geolocationProvider, Continuation2 continuation) {
        super(continuation);
        this.delegate = geolocationProvider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering getLastLocation with this continuation; a
        // non-suspended outcome is returned wrapped in Failure2.
        this.label |= 0x80000000;
        Object lastLocation = delegate.getLastLocation(this);
        if (lastLocation == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return lastLocation;
        } else {
            return new Failure2(lastLocation);
        }
    }
}
