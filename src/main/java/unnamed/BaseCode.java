/*
 * Abstract base whose equality and hash depend only on the concrete runtime class and on the key
 * that each subclass returns from getKey.
 */
package unnamed;

public abstract class BaseCode
{
    public BaseCode() {
        new Codec(new LazyValueFactory(this, (byte)12));
    }
    
    public abstract CodeSpec getSpec();
    
    public abstract String getKey();
    
    @Override
    public final boolean equals(final Object o) {
        // Both the exact class and the key must match, so two different subclasses with equal keys
        // are unequal.
        return o instanceof BaseCode && this.getClass() == o.getClass() && Intrinsics.areEqual(this.getKey(), ((BaseCode)o).getKey());
    }
    
    @Override
    public final int hashCode() {
        return this.getKey().hashCode();
    }
}
