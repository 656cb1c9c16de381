/*
 * Resumes Alignment.launch after suspension: it stores the resumed value in result, sets label's
 * sign bit while keeping its low bits, and passes itself back with null as the first argument.
 */
package unnamed;

public final class LaunchContinuation extends Continuation2 {
    public Object result;
    public int label;

    public LaunchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Reports whatever launch returned, suspension or a result.
        return Alignment.launch(null, this);
    }
}
