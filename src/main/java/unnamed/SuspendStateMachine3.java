/*
 * Holds SyncRepository.synchronize's local values across suspension points. invokeSuspend stores
 * the resumed result, marks label and re-enters synchronize with a null first argument, false and
 * this object.
 */
package unnamed;

import java.util.List;

public final class SuspendStateMachine3 extends ContinuationImpl {
    public ItemSource source;
    public SyncRequest request;
    public CacheEntry entry;
    public List items;
    public List pendingItems;
    public Object currentValue;
    public Object previousValue;
    public SyncResult syncResult;
    public boolean enabled;
    public boolean handled;
    public int index;
    public int size;
    public long time;
    public Object result;
    public int label;
    public final SyncRepository repository;

    public SuspendStateMachine3(SyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits; for example,
        // label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.repository.synchronize(null, false, this);
    }
}
