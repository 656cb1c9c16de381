/*
 * Adapts a Callback2 open-addressed set, which keeps an elements array plus long metadata words
 * holding one control byte per slot, to java.util.Set. Reads go to backingSet and writes go to
 * backingSetMutable; the constructor points both at the same object. Bulk operations report a
 * change by comparing the size before and after. Iteration is delegated to SinkBuffer and array
 * conversion to the DispatchersKt helpers.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySetWrapper implements MutableSetMarker, Set, MutableCollectionMarker {
    public final Callback2 backingSet;
    public final Callback2 backingSetMutable;

    @Override
    public final boolean add(Object element) {
        return this.backingSetMutable.add(element);
    }

    @Override
    public final boolean addAll(Collection elements) {
        elements.getClass();
        Collection collection = elements;
        Callback2 backing = this.backingSetMutable;
        int sizeBefore = backing.size;
        for (Object element : collection) {
            backing.addElement(element);
        }
        if (sizeBefore != backing.size) {
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.backingSetMutable.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingSet.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        elements.getClass();
        Collection collection = elements;
        for (Object element : collection) {
            if (!this.backingSet.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another ArraySetWrapper whose backing set is equal counts as equal; any other Set
        // implementation compares unequal here.
        if (obj == null || obj.getClass() != getClass() || !this.backingSet.equals(((ArraySetWrapper) obj).backingSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.backingSet.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.backingSet.isEmpty();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        elements.getClass();
        Callback2 backing = this.backingSetMutable;
        int sizeBefore = backing.size;
        Object[] elementArray = backing.elements;
        long[] metadata = backing.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups whose slots are all empty or deleted
                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // For groups before lastGroup, group - lastGroup is negative, its complement
                    // is non-negative and >>> 31 gives 0, so count is 8. At group == lastGroup, ~0
                    // is -1 and >>> 31 gives 1, so count is 7 and the loop exits below.
                    int count = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // The low byte is the current slot's control byte; only values below 128
                        // are treated as holding an element. Shifting by 8 moves to the next slot.
                        if ((255 & word) < 128) {
                            // Slot index is group * 8 + slot; for example, group 2, slot 3 gives
                            // 19.
                            int index = (group << 3) + slot;
                            if (!CollectionUtils2.contains((Iterable) elements, elementArray[index])) {
                                backing.removeAt(index);
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        if (sizeBefore != backing.size) {
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new SinkBuffer(this);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        elements.getClass();
        Iterable<Object> iterable = elements;
        Callback2 backing = this.backingSetMutable;
        int sizeBefore = backing.size;
        for (Object element : iterable) {
            backing.removeElement(element);
        }
        if (sizeBefore != backing.size) {
            return true;
        }
        return false;
    }

    @Override
    public final Object[] toArray() {
        return DispatchersKt.copyToArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        array.getClass();
        return DispatchersKt.copyToTypedArray(this, array);
    }

    @Override
    public final String toString() {
        return this.backingSet.toString();
    }

    @Override
    public final int size() {
        return this.backingSet.size;
    }

    @Override
    public final boolean remove(Object obj) {
        return this.backingSetMutable.remove(obj);
    }

    /**
     * Both fields refer to the same set, so the read view and the write view never diverge.
     */
    public ArraySetWrapper(Callback2 backingSet) {
        this.backingSet = backingSet;
        this.backingSetMutable = backingSet;
    }
}
