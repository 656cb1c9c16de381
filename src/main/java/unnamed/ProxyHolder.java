/*
 * Property accessor that returns the one PropertyImpl2 it wraps both as its handle and as its
 * holder.
 */
package unnamed;

public final class ProxyHolder extends PropertyAccessor2 {
    public final PropertyImpl2 delegate;

    public ProxyHolder(PropertyImpl2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final PropertyBase2 getHandle() {
        return delegate;
    }

    @Override
    public final KProperty2 getHolder() {
        return delegate;
    }
}
