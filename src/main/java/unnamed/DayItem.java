/*
 * Holds a code and a list of day entries, with a static serializer table and a constructor that
 * takes a bitmask of which fields were read.
 */
package unnamed;

import java.util.List;

@kma
public final class DayItem {
    public static final DayItemCompanion Companion = new DayItemCompanion();
    public static final xx5[] serializers;
    public final String code;
    public final List day;

    static {
        ChildSerializerFactory factory = new ChildSerializerFactory((byte) 25);
        serializers = new xx5[]{null, mcc.s(y16.PUBLICATION, factory)};
    }

    /**
     * seen must have both low bits set; with 1 or 2 it goes to pv6.J, and the throw null after it
     * means the constructor never returns normally in that case.
     */
    public DayItem(int seen, String code, List day) {
        // Both fields must be present in the serialized form.
        if (3 != (seen & 3)) {
            pv6.J(seen, 3, DayItemSerializer.INSTANCE.e());
            throw null;
        }
        this.code = code;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayItem)) {
            return false;
        }
        DayItem other = (DayItem)obj;

        if (!fb5.d(this.code, other.code)) {
            return false;
        }
        if (!fb5.d(this.day, other.day)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals code hash times 31 plus day hash; a null field throws here.
        return this.day.hashCode() + this.code.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Item(code=" + this.code + ", day=" + this.day + ')';
    }
}
