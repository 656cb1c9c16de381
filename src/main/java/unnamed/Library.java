/*
 * Serializable value with optional max, min and list fields, plus equality, hashing and a text
 * form over all three. The constructor takes a presence mask that decides which passed values are
 * kept. Child serializers are indexed by field position, and only the list slot has one, created
 * lazily.
 */
package unnamed;

import java.util.List;

@Serializable
public final class Library
{
    public static final LibraryCompanion Companion;
    public static final Lazy[] $childSerializers;
    public final Integer max;
    public final Integer min;
    public final List list;
    
    static {
        Companion = new LibraryCompanion();
        final DefaultValueProvider defaultValueProvider = new DefaultValueProvider((byte)18);
        // The slots line up with max, min and list; the two Integer slots stay null.
        $childSerializers = new Lazy[] { null, null, WeatherUtils.lazy(LazyMode.PUBLICATION, defaultValueProvider) };
    }
    
    /**
     * Bit 0 keeps max, bit 1 keeps min and bit 2 keeps list, and a cleared bit stores null
     * whatever was passed. Example: n = 5 keeps max and list and sets min to null.
     */
    public Library(final int n, final Integer max, final Integer min, final List list) {
        if ((n & 0x1) == 0x0) {
            this.max = null;
        }
        else {
            this.max = max;
        }
        if ((n & 0x2) == 0x0) {
            this.min = null;
        }
        else {
            this.min = min;
        }
        if ((n & 0x4) == 0x0) {
            this.list = null;
        }
        else {
            this.list = list;
        }
    }
    
    public final List getList() {
        return this.list;
    }
    
    public final Integer getMax() {
        return this.max;
    }
    
    public final Integer getMin() {
        return this.min;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Library)) {
            return false;
        }
        final Library library = (Library)o;
        // All three fields must match, with two nulls counting as equal.
        return Intrinsics.areEqual(this.max, library.max) && Intrinsics.areEqual(this.min, library.min) && Intrinsics.areEqual(this.list, library.list);
    }
    
    /**
     * Combines the three field hashes with multiplier 31 and counts a null field as 0, so an
     * instance with all fields null hashes to 0.
     */
    @Override
    public final int hashCode() {
        int hashCode;
        if (this.max == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.max.hashCode();
        }
        final int n = hashCode * 31;
        int hashCode2;
        if (this.min == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = this.min.hashCode();
        }
        final int n2 = (n + hashCode2) * 31;
        int hashCode3 = 0;
        if (this.list != null) {
            hashCode3 = this.list.hashCode();
        }
        return n2 + hashCode3;
    }
    
    @Override
    public final String toString() {
        return Bits.appendWithSuffix(new StringBuilder("Library(max=").append(this.max).append(", min=").append(this.min).append(", list="), this.list, ")");
    }
}
