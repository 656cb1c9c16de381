/*
 * Supplier that answers, as a Boolean, whether a holder's key equals the key inside the holder's
 * lazily produced value, with the check chosen by the kind byte.
 */
package unnamed;

public final class ComparisonTask implements Supplier {

    public final byte kind;
    public final LazyHolder holder;

    public ComparisonTask(LazyHolder lazyHolder, byte b) {
        this.kind = b;
        this.holder = lazyHolder;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
        case 0:
            // Kinds 0 and 1 behave alike: false when holder is null, otherwise the answer of a
            // fresh kind-2 task on the same holder.
            return Boolean.valueOf(this.holder != null ? ((Boolean)new ComparisonTask(this.holder, (byte)2).invoke()).booleanValue() : false);
        case 1:
            return Boolean.valueOf(this.holder != null ? ((Boolean)new ComparisonTask(this.holder, (byte)2).invoke()).booleanValue() : false);
        default:
            ItemKey key = this.holder.key;
            LazyValue value = (LazyValue)this.holder.lazy.getValue();
            LazyWrapper wrapper;
            // A missing value or wrapper makes the other side null, so the result is then true
            // only if key is null too.
            return Boolean.valueOf(Intrinsics.areEqual(key, (value == null || (wrapper = value.wrapper) == null) ? null : wrapper.key));
        }
    }
}
