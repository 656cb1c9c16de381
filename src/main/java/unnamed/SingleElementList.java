/*
 * A read-only view holding one element at a fixed index. a() returns 1, get returns the element
 * only at that index and null elsewhere, and g always throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public final class SingleElementList extends m60 {
    public final nt element;
    public final int index;

    public SingleElementList(int index, nt element) {
        this.element = element;
        this.index = index;
    }

    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final void g(int position, nt element) {
        throw new IllegalStateException();
    }

    @Override
    public final Object get(int index) {
        // With index 3, get(3) returns the element and get(0) returns null.
        return index == this.index ? this.element : null;
    }

    @Override
    public final Iterator iterator() {
        return new xla(this, (byte) 2);
    }
}
