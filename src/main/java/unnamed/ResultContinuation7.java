/*
 * Suspension state for CacheEntry3.resume: the fields hold its locals across a suspension.
 * invokeSuspend stores the result, sets the sign bit of labelBits and calls resume with owner,
 * null and this object.
 */
package unnamed;

import java.util.List;

public final class ResultContinuation7 extends Continuation2 {
    public CacheEntry3 left;
    public List items;
    public int index;
    public CacheEntry3 right;
    public int count;
    public Object result;
    public int labelBits;
    public final CacheEntry3 owner;

    public ResultContinuation7(CacheEntry3 cacheEntry3, Continuation2 continuation) {
        super(continuation);
        this.owner = cacheEntry3;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return CacheEntry3.resume(this.owner, null, this);
    }
}
