/*
 * Mutable state holding a boolean flag and a list of items, identified by a static TypeToken2 and
 * compared by value. Because equals and hashCode read the mutable fields, changing either one
 * changes the instance's identity in hashed collections.
 */
package unnamed;

import java.util.ArrayList;

public final class FlagListState implements TypedValue2 {
    public static final TypeToken2 TYPE = new TypeToken2(Reflection2.factory.classOf(FlagListState.class));
    public boolean flag;
    public final ArrayList items;

    public FlagListState() {
        this.items = new ArrayList();
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        Class cls = o == null ? null : o.getClass();
        // Only an object whose runtime class is exactly FlagListState can be equal; null gives cls
        // null and returns false.
        if(FlagListState.class.equals(cls)) {
            o.getClass();
            if(this.flag == ((FlagListState)o).flag && this.items.equals(((FlagListState)o).items)) {
                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public final TypeToken2 getType() {
        return FlagListState.TYPE;
    }

    @Override
    public final int hashCode() {
        // Computes items.hashCode() plus 31 times Boolean.hashCode(flag). For example, an empty
        // list (hash 1) with flag false gives 1 + 31*1237 = 38348.
        return this.items.hashCode() + Boolean.hashCode(this.flag) * 0x1F;
    }
}
