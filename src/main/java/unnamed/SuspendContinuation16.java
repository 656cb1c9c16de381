/*
 * Continuation for a suspended WeatherSupport.syncItems call. On resume it stores the result, sets
 * the label's top bit and re-enters syncItems with itself, wrapping any non-suspended result in
 * Failure2.
 */
package unnamed;

public final class SuspendContinuation16 extends Continuation2 {
    public final WeatherSupport owner;
    public Object result;
    public int label;

    public SuspendContinuation16(WeatherSupport owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        result = owner.syncItems( this);
        return  result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new Failure2(result);
    }

}
