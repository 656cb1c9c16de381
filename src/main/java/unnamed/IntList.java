/*
 * Growable buffer of ints where count tracks the used slots and array is the backing store,
 * starting at ten slots; getItem hands out a copy trimmed to count.
 */
package unnamed;

import java.util.Arrays;

public final class IntList extends Incrementable {
    public int[] array;
    public int count;

    public IntList() {
        super();
        int[] bufArr = new int[10];
        this.array = bufArr;
        this.count = 0;
    }

    @Override
    public final Object getItem() {
        int[] arrayCopyOf = Arrays.copyOf(this.array, this.count);
        return arrayCopyOf;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final void setCount(int i) {
        int[] iArr = this.array;
        int length = iArr.length;
        // Only grows, to the larger of double the length and the requested size: length 10 asking
        // 11 gets 20, asking 25 gets 25; count is left untouched.
        if (length < i) {
            int newSize = length * 2;
            if (i >= newSize) {
                newSize = i;
            }
            this.array = Arrays.copyOf(iArr, newSize);
        }
    }

    public final void add(int i) {
        Incrementable.prepareAppend(this);
        int count = this.count;
        this.count = count + 1;
        this.array[count] = i;
    }
}
