/*
 * Iterable with no elements; each iterator() call returns the shared EmptyIterator.EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Iterable {
    @Override
    public final Iterator iterator() {
        return EmptyIterator.EMPTY;
    }
}
