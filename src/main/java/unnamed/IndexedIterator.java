/*
 * Iterates and removes by index over elements that subclasses supply through elementAt and
 * removeAt, bounded by a size given at construction.
 */
package unnamed;

import java.util.Iterator;

public abstract class IndexedIterator implements Iterator, MutableIteratorMarker {
    public int size;
    public int index;
    public boolean canRemove;

    public IndexedIterator(int size) {
        this.size = size;
    }

    public abstract Object elementAt(int index);

    public abstract void removeAt(int index);

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            Object element = this.elementAt(this.index++);
            this.canRemove = true;
            return element;
        } else {
            MultiDelegate.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // Stepping index back and shrinking size keeps them in step: with size 3, after next()
            // returns index 0, remove leaves index 0 and size 2.
            this.removeAt(--this.index);
            --this.size;
            this.canRemove = false;
        } else {
            AppUtils3.throwIllegalState("Call next() before removing an element.");
            throw null;
        }
    }
}
