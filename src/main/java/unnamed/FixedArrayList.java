/*
 * Provides an immutable collection backed by two arrays. An elements array holds the entries in
 * order and serves copying and the immutable list view. A separate open-addressed table is used
 * only by contains. The hash code is fixed at construction.
 */
package unnamed;

import java.util.Iterator;

public final class FixedArrayList extends ArrayBackedCollection {
    public static final Object[] EMPTY_ELEMENTS = {};
    /**
     * The shared empty instance has size 0 and a zero-length table, so contains returns false for
     * it without hashing.
     */
    public static final FixedArrayList EMPTY = new FixedArrayList(0, 0, 0, EMPTY_ELEMENTS, EMPTY_ELEMENTS);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public FixedArrayList(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        int j = this.size;
        // Copies the first size elements into the front of dst and returns that count; dst must
        // hold at least size slots.
        System.arraycopy(this.elements, 0, dst, 0, j);
        return j;
    }

    @Override
    public boolean contains(Object target) {
        // Null is never contained, so it returns false without probing.
        if (target != null) {
            Object[] set = this.table;
            // An empty table cannot match anything, and skipping it also avoids indexing into a
            // zero-length array.
            if (set.length != 0) {
                // smear the hash code before probing the open-addressed table
                int index = (int) (Integer.rotateLeft((int) (target.hashCode() * -862048943L), 15) * 461845907L);
                while (true) {
                    int mask2 = this.mask;
                    // Masking keeps the probe inside the table, and the ++index below wraps back
                    // through the mask. The loop stops only at a null slot or a match, so it
                    // relies on the table always having at least one empty slot.
                    index &= mask2;
                    Object candidate = set[index];
                    if (candidate == null) return false;
                    if (candidate.equals(target)) return true;
                    ++index;
                }
            }
        }
        return false;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public ReadOnlyListIterator listIterator() {
        return asList().listIterator(0);
    }

    @Override
    public int startIndex() {
        return 0;
    }

    @Override
    public int endIndex() {
        return this.size;
    }

    @Override
    public int hashCode() {
        // Returns the stored hash rather than recomputing it from the elements.
        return this.hash;
    }

    @Override
    public Object[] internalArray() {
        return this.elements;
    }

    @Override
    public Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public ArrayBackedList asImmutableList() {
        // Wraps the first size elements of the backing array as a list.
        return ArrayBackedList.wrap(this.size, this.elements);
    }
}
