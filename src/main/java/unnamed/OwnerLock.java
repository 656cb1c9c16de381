/*
 * A single-holder lock: tryAcquire succeeds only while holder is null and then stores
 * MutableStateFlowKt.UNSET in it, and release clears holder and returns BundleMapUtils.emptyArray.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OwnerLock extends LockBase {
    public final AtomicReference holder = new AtomicReference(null);

    @Override
    public final boolean tryAcquire(LockOwner owner) {
        MutableStateFlowImpl token = (MutableStateFlowImpl) owner;
        AtomicReference holder = this.holder;

        // Any non-null value, including the marker set below, means the lock is held.
        if (holder.get() != null) {
            return false;
        }
        holder.set(MutableStateFlowKt.UNSET);
        return true;
    }

    @Override
    public final Continuation3[] release(LockOwner owner) {
        MutableStateFlowImpl token = (MutableStateFlowImpl) owner;

        holder.set(null);
        return BundleMapUtils.emptyArray;
    }
}
