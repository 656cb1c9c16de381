/*
 * Presents a source ItemCollection as a splittable channel whose sub-channels cover at most its
 * first five elements.
 */
package unnamed;

import java.util.Iterator;

public final class ConstrainedSequence implements ItemCollection, SplittableChannel {
    public final ItemCollection source;

    public ConstrainedSequence(ItemCollection source) {
        this.source = source;
    }

    @Override // unnamed.ItemCollection
    public final Iterator iterator() {
        return new IteratorWrapper(this);
    }

    @Override
    public final ItemCollection take() {
        return this;
    }

    // Only the first 5 elements of the source are exposed.
    @Override // unnamed.SplittableChannel
    public final ItemCollection subChannel(int index) {
        // For example, index 2 yields RangeSequence(source, 2, 5) and index 7 yields the shared
        // empty collection; a negative index is passed on unchecked.
        if (index >= 5) {
            return EmptyIterable2.INSTANCE;
        }

        return new RangeSequence(source, index, 5);
    }
}
