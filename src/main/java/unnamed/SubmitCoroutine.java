/*
 * Continuation that stores the resumed result and re-enters SubmitOperations.b with itself.
 */
package unnamed;

public final class SubmitCoroutine extends Continuation2 {
    public Object result;
    public int label;

    public SubmitCoroutine(Continuation continuation) {
        super(continuation);
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are passed as null when resuming.
        return SubmitOperations.b(null, null, this);
    }
}
