/*
 * Resumption point for ExpiringCache.load. invokeSuspend stores the result, sets the top bit of
 * label to mark a resume, and calls load again with null arguments and this continuation.
 */
package unnamed;

public final class OwnerContinuation6 extends Continuation4 {
    public String key;
    public final ExpiringCache owner;
    public DurationUtil repo;
    public SessionLock session;
    public Object result;
    public int label;

    public OwnerContinuation6(ExpiringCache c, Continuation4 continuationVar) {
        super(continuationVar);
        this.owner = c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, null, this);
    }
}
