/*
 * Maps int keys to objects using two parallel arrays sorted by key and searched by binary search.
 * Removed entries are marked with a shared DELETED value and the garbage flag. The index-based
 * readers compact the arrays through the gc helper first, so positions are dense. put reuses a
 * DELETED slot when one sits at the insertion point; otherwise it grows the arrays if needed and
 * shifts entries to insert in order.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {
    /**
     * True means the arrays may still hold DELETED markers that gc has to squeeze out.
     */
    public boolean garbage;
    public int size = 0;
    public int[] keys;
    public Object[] values;

    // The argument is ignored; the initial capacity is always derived from 40 bytes.
    public SparseObjectArray(int initialCapacity) {
        // Example: n=4 gives 4, n=5 gives 20 and n=6 gives 52, the first value of at least 40, so
        // both arrays start with 13 slots.
        int n = 4;
        int capacity;
        while (true) {
            capacity = 40;
            if (n >= 32) {
                break;
            }
            capacity = (1 << n) - 12;
            if (40 <= capacity) {
                break;
            }
            n++;
        }

        int n2 = capacity / 4;

        this.keys = new int[n2];
        this.values = new Object[n2];
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            Object clone = super.clone();
            clone.getClass();
            SparseObjectArray sparseObjectArray = (SparseObjectArray) clone;
            // Both arrays are copied so that inserts into the clone don't touch this map; the
            // value objects themselves are shared.
            sparseObjectArray.keys = this.keys.clone();
            sparseObjectArray.values = (Object[]) this.values.clone();
            return sparseObjectArray;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final int keyAt(int index) {
        if (this.garbage) {
            SparseArrays.gc(this);
        }
        if (index >= this.size || index < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.keys[index];
    }

    public final void put(int key, Object value) {
        // A non-negative index means the key already exists, and its value is simply replaced.
        int binarySearchInt = CoreUtils.binarySearchInt(this.size, key, this.keys);
        if (binarySearchInt >= 0) {
            this.values[binarySearchInt] = value;
            return;
        }
        // A negative search result is the bitwise complement of the insertion point.
        int i = ~binarySearchInt;
        if (i < this.size && this.values[i] == SparseArrays.DELETED) {
            this.keys[i] = key;
            this.values[i] = value;
            return;
        }
        // Compacting when full may free room; the insertion point must then be found again because
        // entries have moved.
        if (this.garbage && this.size >= this.keys.length) {
            SparseArrays.gc(this);
            i = ~CoreUtils.binarySearchInt(this.size, key, this.keys);
        }
        int i2 = this.size;
        if (i2 >= this.keys.length) {
            // Growth example: size 13 gives 56, and the first (1<<n)-12 not below it is 116 at
            // n=7, so the arrays grow to 29 slots.
            i2 = (i2 + 1) * 4;
            int n = 4;
            while (true) {
                if (n >= 32) {
                    break;
                }
                int n2 = (1 << n) - 12;
                if (i2 <= n2) {
                    i2 = n2;
                    break;
                }
                n++;
            }
            int n3 = i2 / 4;
            this.keys = Arrays.copyOf(this.keys, n3);
            this.values = Arrays.copyOf(this.values, n3);
        }
        // Entries from i to the end move up one place so the new key lands in sorted position.
        if (this.size - i != 0) {
            int[] iArr = this.keys;
            int i3 = i + 1;
            ArrayUtils.copyIntsInto(i3, i, this.size, iArr, iArr);
            Object[] objArr = this.values;
            ArrayUtils.copyObjectsInto(i3, i, this.size, objArr, objArr);
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size++;
    }

    public final int getSize() {
        if (this.garbage) {
            SparseArrays.gc(this);
        }
        return this.size;
    }

    public final Object valueAt(int i) {
        if (this.garbage) {
            SparseArrays.gc(this);
        }
        if (i >= this.size || i < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return this.values[i];
    }

    @Override
    public final String toString() {
        if (getSize() <= 0) {
            return "{}";
        }
        // The builder is sized at an estimate of 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i2));
            sb.append('=');
            Object valueAt = valueAt(i2);
            // A value that is this map itself prints as a placeholder, which avoids endless
            // recursion.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it, so clone need not
     * declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T)ex;
    }
}
