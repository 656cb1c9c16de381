package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
    public final Object lock = new Object();
    public volatile ValueSupplier delegate;
    public Object value;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the fast path reads the volatile delegate without the lock, and
        // the check is repeated inside it so only one thread calls the delegate.
        if (this.delegate != null) {
            synchronized (this.lock) {
                if (this.delegate != null) {
                    Object obj = this.delegate.get();
                    // value is written before delegate is set to null through the volatile field,
                    // so a thread that sees null also sees value. A null result is cached too,
                    // because the test is on delegate.
                    this.value = obj;
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == null) {
            obj = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }
}
