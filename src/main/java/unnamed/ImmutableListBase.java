/*
 * Base for lists whose edit methods return an ImmutableListBase. Subclasses supply indexOf, the
 * positional list iterator, a builder and the single-element edits. Membership tests, iteration
 * and sub-lists are derived here from those.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase
extends AbstractListBase {
    @Override
    public final boolean contains(Object object) {
        // Membership holds whenever indexOf returns anything but -1, so it follows whatever
        // equality indexOf uses.
        if (this.indexOf(object) == -1) return false;
        return true;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = collection;
        // An empty collection is contained trivially; otherwise the first missing element ends the
        // check with false.
        if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return true;
        }
        for (Object object : iterable) {
            if (this.contains(object)) continue;
            return false;
        }
        return true;
    }

    public abstract ImmutableListBase insertAt(int index, Object element);

    public abstract ImmutableListBase append(Object element);

    /**
     * Bulk addition goes through a builder from newBuilder, and build produces the result, instead
     * of appending one element at a time.
     */
    public ImmutableListBase withAll(Collection collection) {
        ListBuilder listBuilder = this.newBuilder();
        listBuilder.addAll(collection);
        return listBuilder.build();
    }

    public abstract ListBuilder newBuilder();

    public abstract ImmutableListBase removeMatching(ElementPredicate predicate);

    public abstract ImmutableListBase removeAt(int index);

    public abstract ImmutableListBase setAt(int index, Object element);

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Wraps this list and the two bounds in a SubListView.
        return new SubListView(this, fromIndex, toIndex);
    }

    public ImmutableListBase() {
        super(0);
    }
}
