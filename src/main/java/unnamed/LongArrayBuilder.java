/*
 * Growable long array for a builder. append calls Incrementable.increment(this) and then writes at
 * size. build returns a copy trimmed to size, so later appends do not affect an array already
 * built.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayBuilder extends Incrementable {
    public long[] values;
    public int size;

    public LongArrayBuilder() {
        super();
        this.values = new long[10];
        this.size = 0;
    }

    @Override
    public final Object build() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(int capacity) {
        long[] values = this.values;
        if (values.length < capacity) {
            int doubled = values.length * 2;
            // Storage grows to double its length or to the requested capacity, whichever is
            // larger. From 10, a request for 15 gives 20 and a request for 25 gives 25.
            this.values = Arrays.copyOf(values, capacity < doubled ? doubled : capacity);
        }
    }

    @Override
    public final int getBuildersize() {
        return this.size;
    }

    public final void append(long elem) {
        Incrementable.increment(this);
        this.values[this.size++] = elem;
    }
}
