/*
 * Resumes CacheEntry3.resume: the result is stored, label gets its top bit set to mark a resume,
 * and resume is re-entered with null arguments and this continuation.
 */
package unnamed;

public final class TzContinuation extends Continuation4 {
    public CacheEntry3 cachedOwner;
    public Object result;
    public int label;
    public final CacheEntry3 owner;

    public TzContinuation(CacheEntry3 c, Continuation4 continuationVar) {
        super(continuationVar);
        this.owner = c;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CacheEntry3.resume(this.owner, null, null, this);
    }
}
