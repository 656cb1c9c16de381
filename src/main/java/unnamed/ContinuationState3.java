/*
 * Continuation frame for a suspending call to ServiceClient.execute. On resume it stores the
 * result, flags the label and calls execute again with itself.
 */
package unnamed;

public final class ContinuationState3 extends Continuation2 {
    public Object result;
    public int label;
    public final ServiceClient owner;

    public ContinuationState3(ServiceClient serviceClient, Continuation2 continuation) {
        this.owner = serviceClient;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so execute can tell re-entry apart
        // from a first call.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.execute(null, null, null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Failure2(value);
    }
}
