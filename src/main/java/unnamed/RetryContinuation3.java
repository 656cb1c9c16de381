/*
 * Continuation frame for fetchPlaces: on resume it stores the value, sets the top bit of state and
 * calls fetchPlaces again with itself. It returns the suspend marker unchanged and wraps any other
 * outcome in a Result2.
 */
package unnamed;

public final class RetryContinuation3 extends Continuation4 {
    public Object result;
    public int state;
    public final AdSessionContext sessionContext;

    public RetryContinuation3(AdSessionContext adSessionContext, Continuation4 continuation) {
        super(continuation);
        this.sessionContext = adSessionContext;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state = this.state | Integer.MIN_VALUE;
        Object result2 = this.sessionContext.fetchPlaces(null,this);
        if (result2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result2;
        }
        return new Result2(result2);
    }
}
