/*
 * Iterator adapter that passes each element of a wrapped iterator through transform; by default it
 * yields the value of each Map.Entry, and removal goes to the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class ValueIterator implements Iterator {
    public final Iterator inputIterator;

    public ValueIterator(Iterator inputIterator) {
        if (inputIterator == null) {
            // A null iterator throws NullPointerException here instead of on first use.
            throw null;
        }
        this.inputIterator = inputIterator;
    }

    public Object transform(Object entry) {
        // Elements that are not Map.Entry throw ClassCastException unless a subclass overrides
        // this.
        return ((Map.Entry) entry).getValue();
    }

    @Override
    public final boolean hasNext() {
        return this.inputIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.transform(this.inputIterator.next());
    }

    @Override
    public final void remove() {
        this.inputIterator.remove();
    }
}
