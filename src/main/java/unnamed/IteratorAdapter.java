/*
 * Final ValueIterator subclass that only hands the wrapped iterator to its parent.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorAdapter extends ValueIterator {
    public IteratorAdapter(Iterator it) {
        super(it);
    }
}
