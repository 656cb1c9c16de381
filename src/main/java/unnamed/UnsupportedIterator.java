/*
 * Base iterator whose remove always throws UnsupportedOperationException, for every kind value.
 * Subclasses supply hasNext and next.
 */
package unnamed;

import java.util.Iterator;

public abstract class UnsupportedIterator implements Iterator {
    public final byte kind;

    public UnsupportedIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
