/*
 * Wraps a SparseBooleanArray and delegates equality and hashing to it, so two wrappers are equal
 * exactly when their arrays are.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseFlags {

    public final SparseBooleanArray flags;

    public SparseFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    /**
     * index is a position from 0 to size minus one, not a key, and it is checked against size()
     * before keyAt is called.
     */
    public int getKey(int index) {
        SparseBooleanArray flags = this.flags;
        CommonUtils.checkIndex(index, flags.size());
        return flags.keyAt(index);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SparseFlags)) {
            return false;
        }
        SparseFlags that = (SparseFlags) o;
        return flags.equals(that.flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }
}
