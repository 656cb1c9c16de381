/*
 * Continuation frame for RequestHandler.checkOptIn. On resume it stores the result, sets label's
 * sign bit to mark a re-entry, and calls checkOptIn again with itself to continue.
 */
package unnamed;

public final class OwnerContinuation4 extends Continuation4 {

    public RequestHandler pendingHandler;

    public Object result;

    public int label;

    public final RequestHandler owner;

    public OwnerContinuation4(RequestHandler owner, Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.checkOptIn(this);
    }
}
