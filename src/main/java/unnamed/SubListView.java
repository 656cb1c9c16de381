/*
 * A read-only window of size elements into a u2 list, starting at fromIndex, where indices are
 * checked before each access.
 */
package unnamed;

import java.util.List;

public final class SubListView extends v1 {
    public final u2 list;
    public final int fromIndex;
    public final int size;

    public SubListView(u2 list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.fromIndex = fromIndex;
        // The range is checked against list.a() before size is computed, so a bad range fails in
        // the constructor.
        ai1.D(fromIndex, toIndex, list.a());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int a() {
        return this.size;
    }

    @Override
    public final Object get(int i) {
        ai1.B(i, this.size);
        // Position i maps to fromIndex + i in the backing list after a bound check against size.
        return this.list.get(this.fromIndex + i);
    }

    @Override
    public final List subList(int i, int i2) {
        ai1.D(i, i2, this.size);
        // Nested sublists map back onto the root list. For example, indices 2..5 of a view
        // starting at 3 become 5..8 of list, so views never chain.
        int offset = this.fromIndex;
        return new SubListView(this.list, i + offset, offset + i2);
    }
}
