/*
 * A growable array of primitive longs with a separate logical size. In mode 0, which the int
 * constructor sets, add appends every value. In any other mode, set through the byte constructor
 * with a starting capacity of 32, add skips values already present. Slots past size can hold stale
 * data, so every read and scan stops at size.
 */
package unnamed;

import java.util.Arrays;

public final class LongList {
    public long[] values;
    public byte mode;
    public int size;

    public LongList(byte mode) {
        this(32);
        this.mode = mode;
    }

    public LongList(int capacity) {
        mode = (byte) 0;
        values = new long[capacity];
    }

    public final void add(long value) {
        switch (mode) {
            case 0:
                // When the array is full its capacity doubles, and max(size + 1, ...) handles
                // capacity 0. For example, 0 grows to 1 and 32 grows to 64.
                if (size == values.length) {
                    values = Arrays.copyOf(values, Math.max(size + 1, size * 2));
                }
                long[] longs = values;
                int index = size;
                size = index + 1;
                longs[index] = value;
                return;
            default:
                // this mode keeps the values unique
                if (contains(value)) {
                    return;
                }
                if (size >= values.length) {
                    values = Arrays.copyOf(values, Math.max(size + 1, values.length * 2));
                }
                values[size] = value;
                if (size >= size) {
                    size += 1;
                }
                return;
        }
    }

    /**
     * Copies all items as given. For example, with capacity 32 and size 30, adding 10 items gives
     * newSize 40 and a new capacity of max(64, 40) = 64.
     */
    public void addAll(long[] items) {
        int newSize = size + items.length;
        if (newSize > values.length) {
            values = Arrays.copyOf(values, Math.max(values.length * 2, newSize));
        }
        System.arraycopy(items, 0, values, size, items.length);
        size = newSize;
    }

    /**
     * This is a linear scan over the first size slots.
     */
    public boolean contains(long value) {
        for (int i = 0; i < size; i++) {
            long current = values[i];
            if (current == value) {
                return true;
            }
        }
        return false;
    }

    public long get(int index) {
        // Only indices from 0 to size - 1 return stored values. Any other index returns 0L.
        if (index >= 0 && index < size) {
            return values[index];
        } else {
            StringBuilder builder = StringBuilderUtils.create("Invalid index ", index, ", size is ");
            com.adjust.sdk.sig.r3.a(size, builder);
            return 0L;
        }
    }

    /**
     * Removes only the first match and shifts the later values one slot left. A value that is not
     * present leaves the list unchanged.
     */
    public void remove(long value) {
        for (int i = 0; i < size; i++) {
            if (value == values[i]) {
                for (int i1 = i; i1 < size - 1; i1++) {
                    values[i1] = values[i1 + 1];
                }
                size--;
                return;
            }
        }
    }

}
