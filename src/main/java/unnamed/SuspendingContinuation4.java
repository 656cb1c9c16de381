/*
 * Continuation state for CacheRepository.getOrLoad: the fields keep its locals and resume point
 * between suspensions, and invokeSuspend stores the resumed value, then calls getOrLoad again with
 * null arguments and itself so it continues from the saved state.
 */
package unnamed;

public final class SuspendingContinuation4 extends Continuation4 {
    public Object arg0;
    public Object arg1;
    public Object result;
    public String name;
    public Mutex flow;

    public int label;
    public final CacheRepository this$0;

    public SuspendingContinuation4(CacheRepository cacheRepository, Continuation4 continuation) {
        super(continuation);
        this.this$0 = cacheRepository;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrLoad(null, null, null, this);
    }
}
