/*
 * Continuation that resumes WeatherApiClient.invoke. It stores the resumed value, sets the sign
 * bit of label, and calls invoke again with itself. Any outcome other than COROUTINE_SUSPENDED is
 * wrapped in Result2.
 */
package unnamed;

public final class InvokeSuspendContinuation extends Continuation4 {
    public Object result;
    public int label;
    public final WeatherApiClient owner;

    public InvokeSuspendContinuation(WeatherApiClient weatherApiClient, Continuation4 continuation) {
        super(continuation);
        this.owner = weatherApiClient;
    }

    @Override // unnamed.Continuation4
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.invoke(null, this);
        return outcome == SuspendState.COROUTINE_SUSPENDED ? outcome : new Result2(outcome);
    }
}
