/*
 * Immutable triple of a value source, its non-null owner and an integer index, all fixed at
 * construction.
 */
package unnamed;

public final class ScopedValue {
    public final Object value;
    public final ValueOwner owner;
    public final int index;

    public ScopedValue(ValueSource source, ValueOwner valueOwner, int position) {
        valueOwner.getClass();
        this.value = source;
        this.owner = valueOwner;
        this.index = position;
    }
}
