package unnamed;

import java.util.Arrays;

/**
 * Growable buffer of shorts that starts with room for 10. setCount enlarges the backing array, and
 * getItem returns a copy trimmed to size.
 */
public final class GrowableShortArray extends Incrementable {

    public short[] data;
    public int size;

    public GrowableShortArray() {
        super();
        this.data = new short[10];
        this.size = 0;
    }

    public final void append(short s) {
        Incrementable.increment(this);
        data[size++] = s;
    }

    @Override
    public final Object getItem() {
        return Arrays.copyOf(this.data, this.size);
    }

    @Override
    public final void setCount(int count) {
        if (data.length < count) {
            int length = data.length * 2;
            // Capacity at least doubles and size is untouched: with 10 slots, a count of 11 grows
            // to 20 and a count of 25 grows to 25.
            if (count >= length) {
                length = count;
            }

            data = Arrays.copyOf(data, length);
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
