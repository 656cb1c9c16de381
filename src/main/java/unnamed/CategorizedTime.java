/*
 * Immutable pairing of a category with a reference-time string. It is built through a constructor
 * that checks a field-presence bitmask, and two instances are equal when both fields match.
 */
package unnamed;

@kma
public final class CategorizedTime {

    public static final ItemSerializerHolder Companion = new ItemSerializerHolder();
    public final Category category;
    public final String refTime;

    /**
     * Bits 0 and 1 of i mark category and refTime as present, and both must be set. For example, i
     * = 3 passes, while i = 1 gives 1 & 3 = 1 and goes to pv6.J with the mask 3 and the
     * KindSerializer descriptor.
     */
    public CategorizedTime(int i, Category category, String str) {
        if (3 != (i & 3)) {
            pv6.J(i, 3, KindSerializer.INSTANCE.e());
            throw null;
        } else {
            this.category = category;
            this.refTime = str;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CategorizedTime)) {
            return false;
        }
        CategorizedTime c = (CategorizedTime) other;
        if (!fb5.d(this.category, c.category)) {
            return false;
        }
        return fb5.d(this.refTime, c.refTime);
    }

    @Override
    public final int hashCode() {
        // The refTime hash is added to 31 times the hash of category.value.
        return this.refTime.hashCode() + (this.category.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Kind(category=" + this.category + ", refTime=" + this.refTime + ")";
    }
}
