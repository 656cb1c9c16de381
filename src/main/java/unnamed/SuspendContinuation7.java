/*
 * Continuation that re-enters WeatherSupport.load with itself. It either passes on the suspension
 * marker or wraps the finished outcome in a Failure2.
 */
package unnamed;

public final class SuspendContinuation7 extends Continuation2 {
    public Object result;
    public int label;
    public final WeatherSupport receiver;

    public SuspendContinuation7(WeatherSupport weatherSupport, Continuation2 continuation2) {
        super(continuation2);
        this.receiver = weatherSupport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The highest bit of label is set before load is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.receiver.load(this);
        // A suspended call returns the marker unchanged, so the caller suspends as well.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Failure2(outcome);
    }
}
