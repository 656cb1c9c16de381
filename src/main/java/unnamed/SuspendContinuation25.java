/*
 * Continuation state used when AndroidGeolocation.fetchLocation resumes. It stores the resumed
 * value, marks the label, and re-enters fetchLocation with itself. A COROUTINE_SUSPENDED return is
 * passed straight up; any other value is returned wrapped in Failure2.
 */
package unnamed;

public final class SuspendContinuation25 extends Continuation2 {
    public final AndroidGeolocation delegate;
    /**
     * label carries the state-machine position that fetchLocation reads on re-entry, and result
     * holds the value from the latest resumption.
     */
    public int label;
    public Object result;

    public SuspendContinuation25(AndroidGeolocation geolocation, Continuation2 completion) {
        this.delegate = geolocation;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the callee that it is being resumed
        this.label |= 0x80000000;
        Object object0 = this.delegate.fetchLocation(this);
        if(object0 == CoroutineSingletons2.COROUTINE_SUSPENDED) {
            return object0;
        }

        return new Failure2(object0);
    }
}
