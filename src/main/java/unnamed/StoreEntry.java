/*
 * Pairs a key with its own freshly created soc store, plus a mutable reference count that starts
 * at 0 and a disposable flag that starts false.
 */
package unnamed;

public final class StoreEntry {

    public final Object key;

    public final soc store;

    public int refCount;

    public boolean isDisposable;

    public StoreEntry(Object key) {
        soc storeFunction = new soc();
        this.key = key;
        this.store = storeFunction;
        this.refCount = 0;
        this.isDisposable = false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StoreEntry) {
                StoreEntry other2 = (StoreEntry) other;
                // The store is compared by reference, and each entry builds its own in the
                // constructor, so two distinct entries never compare equal; keys are compared
                // through fb5.d.
                if (fb5.d(this.key, other2.key) && this.store == other2.store && this.refCount == other2.refCount && this.isDisposable == other2.isDisposable) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object key = this.key;
        // refCount and isDisposable both feed the hash, so changing either one changes hashCode; a
        // null key contributes 0.
        return Boolean.hashCode(this.isDisposable) + HashCodes.combine(this.refCount, (this.store.hashCode() + (key == null ? 0 : key.hashCode()) * 31) * 31, 31);
    }

    @Override
    public final String toString() {
        int count = this.refCount;
        boolean disposable = this.isDisposable;
        StringBuilder sb = new StringBuilder();
        sb.append("Entry(key=");
        sb.append(this.key);
        sb.append(", store=");
        sb.append(this.store);
        sb.append(", refCount=");
        sb.append(count);
        sb.append(", isDisposable=");
        sb.append(disposable);
        sb.append(")");
        return sb.toString();
    }
}
