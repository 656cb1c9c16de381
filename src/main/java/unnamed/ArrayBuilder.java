/*
 * Growable object array. Elements are appended into contents, and size counts the used slots.
 * ensureCapacity reallocates before any write, either when slots run out or when sharedContents
 * says the array must be copied before it is changed.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

public abstract class ArrayBuilder {
    public Object[] contents;
    public boolean sharedContents;
    public int size;

    public ArrayBuilder(int i) {
        WeatherTimeFactory.checkNonNegative(i, "initialCapacity");
        this.contents = new Object[i];
        this.size = 0;
    }

    /**
     * Returns the capacity for a required minimum i2 given current capacity i. For example, i=10
     * and i2=11 give 10+5+1=16, and i=10 and i2=40 give highestOneBit(39)<<1=64. A negative i2
     * means the requested size overflowed int.
     */
    public static int newCapacity(int i, int i2) {
        if (i2 < 0) {
            Errors.illegalArgument("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        }
        if (i2 <= i) {
            return i;
        }
        int r0 = i + (i >> 1) + 1;
        if (r0 < i2) {
            r0 = Integer.highestOneBit(i2 - 1) << 1;
        }
        // If the growth arithmetic overflowed, the capacity is capped at Integer.MAX_VALUE.
        return r0 < 0 ? Integer.MAX_VALUE : r0;
    }

    public final void addElement(Object element) {
        // Null is rejected before size or contents change.
        Objects.requireNonNull(element);
        ensureCapacity(1);
        Object[] objArr = this.contents;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = element;
    }

    public ArrayBuilder addAndChain(Object element) {
        addElement(element);
        return this;
    }

    public final void addAll(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            ensureCapacity(collection.size());
            // The bulk copy writes straight into contents starting at size and returns the new
            // size.
            if (collection instanceof BulkCollection) {
                BulkCollection bulk = (BulkCollection) collection;
                int i = this.size;
                Object[] objArr = this.contents;
                this.size = bulk.copyInto(i, objArr);
                return;
            }
        }

        for (Object it : elements) {
            addAndChain(it);
        }
    }

    public final void ensureCapacity(int additional) {
        int length = this.contents.length;
        int newCapacity = newCapacity(length, this.size + additional);
        // A shared array is copied even when it is large enough, and the flag is then cleared.
        if (newCapacity <= length && !this.sharedContents) {
            return;
        }
        this.contents = Arrays.copyOf(this.contents, newCapacity);
        this.sharedContents = false;
    }
}
