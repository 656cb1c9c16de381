/*
 * Growable list of primitive longs: elements is the backing array and size counts how many leading
 * slots are in use, so only indexes below size hold values. add grows the array when it is full.
 * equals, hashCode and toString read only the first size entries, so spare capacity never affects
 * them.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {
    public long[] elements;
    public int size;

    public LongArrayList(int capacity) {
        // A capacity of 0 uses the shared CoreUtils.EMPTY_LONGS array instead of allocating a new
        // one.
        this.elements = capacity == 0 ? CoreUtils.EMPTY_LONGS : new long[capacity];
    }

    @Override
    public final boolean equals(Object obj) {
        IndexRange range;
        if (obj instanceof LongArrayList) {
            LongArrayList other = (LongArrayList) obj;
            int otherSize = other.size;
            int size = this.size;
            // Lists of different sizes are never equal. With equal sizes, the loop walks from
            // range.first to range.last and returns false at the first mismatch, and an empty
            // range counts as equal.
            if (otherSize == size) {
                long[] elements = this.elements;
                long[] otherElements = other.elements;
                range = RangeUtils.untilRange(0, size);
                int first = range.first;
                int last = range.last;
                if (first <= last) {
                    while (elements[first] == otherElements[first]) {
                        if (first == last) {
                            return true;
                        }
                        first++;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final void add(long value) {
        int required = this.size + 1;
        long[] current = this.elements;
        if (current.length < required) {
            // Grows to the larger of size + 1 and 1.5 times the current length. A full 16-slot
            // array becomes 24 slots, while a 1-slot array becomes 2 because 1 * 3 / 2 rounds down
            // to 1.
            long[] copyOf = Arrays.copyOf(current, Math.max(required, (current.length * 3) / 2));
            this.elements = copyOf;
        }
        long[] target = this.elements;
        int size = this.size;
        target[size] = value;
        this.size = size + 1;
    }

    @Override
    public final int hashCode() {
        long[] elements = this.elements;
        int size = this.size;
        int hash = 0;
        for (int index = 0; index < size; index++) {
            // Each element's hash is multiplied by 31 and summed, so [1, 2] gives 31 + 62 = 93,
            // and element order does not change the result.
            hash += Long.hashCode(elements[index]) * 31;
        }
        return hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        long[] elements = this.elements;
        int size = this.size;
        for (int index = 0; index < size; index++) {
            long value = elements[index];
            if (index != 0) {
                sb.append(", ");
            }
            if (index == -1) {
                sb.append("...");
                break;
            }
            sb.append(value);
        }
        sb.append("]");
        return sb.toString();
    }

    public LongArrayList() {
        // Default capacity is 16 slots.
        this(16);
    }
}
