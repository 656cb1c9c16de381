/*
 * Continuation state for a suspending refresh. On resume it stores the result, flags state, and
 * calls source.refresh with itself.
 */
package unnamed;

public final class SuspendingFetcher extends Continuation2 {
    public final AlertTagger source;
    public Object result;
    public int state;

    public SuspendingFetcher(AlertTagger alertTagger, Continuation2 continuation) {
        super(continuation);
        this.source = alertTagger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells refresh that this is a resumption, not a fresh call.
        this.state |= Integer.MIN_VALUE;
        return this.source.refresh(this);
    }
}
