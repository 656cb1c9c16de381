/*
 * Continuation for WeatherClient.request: each resume stores the result, sets the label's sign bit
 * and re-enters request with itself, passing the suspended marker through and wrapping any other
 * value in Failure2.
 */
package unnamed;

public final class CoroutineContinuation2 extends Continuation2 {
    public Object result;
    public final WeatherClient client;
    public int label;

    public CoroutineContinuation2(WeatherClient weatherClient, Continuation2 continuation) {
        super(continuation);
        this.client = weatherClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object a;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        a = this.client.request(null, this);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : new Failure2(a);
    }
}
