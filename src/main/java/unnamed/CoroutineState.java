/*
 * Continuation that saves the resumed result and re-enters CallFactoryNetworkClient.executeSuspend
 * with itself as the only non-null argument.
 */
package unnamed;

public final class CoroutineState extends ContinuationImpl {
    public SuspendCallback callback;
    public Object spilled;
    public Object result;
    public int label;

    public CoroutineState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entry while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.executeSuspend(null, null, null, this);
    }
}
