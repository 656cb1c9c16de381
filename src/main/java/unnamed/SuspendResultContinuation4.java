/*
 * Continuation for WeatherSupport.loadHistory: on resume it records the outcome, sets label's sign
 * bit and re-invokes loadHistory. The suspended marker is passed through; any other value is
 * wrapped in Failure2.
 */
package unnamed;

public final class SuspendResultContinuation4 extends Continuation2 {
    public Object result;
    public int label;
    public final WeatherSupport this$0;

    public SuspendResultContinuation4(WeatherSupport weatherSupport, Continuation2 completion) {
        super(completion);
        this.this$0 = weatherSupport;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        WeatherSupport weatherSupport = this.this$0;
        Object loadHistory = weatherSupport.loadHistory(this);
        return loadHistory == CoroutineSingletons.COROUTINE_SUSPENDED ? loadHistory : new Failure2(loadHistory);
    }
}
