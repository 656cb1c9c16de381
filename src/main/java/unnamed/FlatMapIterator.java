/*
 * Lazily flattens a sequence: each outer item goes through the source's mapper and then
 * iteratorSelector to give an inner iterator, and elements are taken from the current inner one.
 * hasNext and next share the state byte and current, so advance runs at most once per element.
 */
package unnamed;

import java.util.Iterator;

public final class FlatMapIterator implements Iterator, IteratorMarker {
    public Iterator current;
    // 0 = unknown, 1 = next element ready, 2 = exhausted
    public byte state;
    public final FlatMapSequence source;
    public final Iterator outer;

    public FlatMapIterator(FlatMapSequence source) {
        this.source = source;
        // Each instance takes its own iterator over source.items.
        this.outer = source.items.iterator();
    }

    // Moves on to the next inner iterator that still has elements.
    public final boolean advance() {
        if (this.current != null && this.current.hasNext()) {
            this.state = 1;
            return true;
        } else {
            // Empty inner iterators are skipped; e.g. items a and b mapping to [] and [1, 2] leave
            // current on b's iterator with state 1.
            while (this.outer.hasNext()) {
                Iterator inner = (Iterator) this.source.iteratorSelector.invoke(this.source.mapper.invoke(this.outer.next()));
                if (inner.hasNext()) {
                    this.current = inner;
                    this.state = 1;
                    return true;
                }
            }
            // Once exhausted, current is dropped and state 2 is never reset, so hasNext stays
            // false.
            this.state = 2;
            this.current = null;
            return false;
        }
    }

    @Override
    public boolean hasNext() {
        byte state = this.state;
        boolean result;
        if (state == 1) {
            result = true;
        } else if (state == 2) {
            result = false;
        } else {
            result = this.advance();
        }

        return result;
    }

    @Override
    public Object next() {
        byte state = this.state;
        if (state == 2) {
            MultiDelegate.throwNoSuchElement();
            return null;
        } else if (state == 0) {
            if (!this.advance()) {
                MultiDelegate.throwNoSuchElement();
                return null;
            }
        }

        // Resetting to 0 before reading makes the following hasNext check the inner iterator
        // again.
        this.state = 0;
        Iterator current = this.current;
        return current.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
