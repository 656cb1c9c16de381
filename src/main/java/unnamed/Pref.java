/*
 * Serializable record of a code, a name and a list of points. Its constructor is the
 * deserialization entry point: seen1 is a bitmask of the fields that were read, and all three low
 * bits must be set.
 */
package unnamed;

import java.util.List;

@Serializable2
public final
class Pref {
    public static final PrefCompanion Companion = new PrefCompanion();
    /**
     * Only the third slot, for the point list, holds a serializer, created lazily; the two string
     * fields have none here.
     */
    public static final Lazy[] serializers = {null, null,
            WeatherUtils.createStrategy(LazyMode.PUBLICATION, new DefaultProvider((byte) 4))};
    public final String code;
    public final String name;
    public final List point;

    public Pref(int seen1, String code, String name, List point) {
        // Example: seen1 = 5 (binary 101) lacks bit value 2, the name, so 5 & 7 is not 7 and the
        // missing-field error is raised.
        if (7 != (seen1 & 7)) {
            Boxing.throwMissingFields(seen1, 7, RadarPrefSerializer.INSTANCE.getDescriptor());
            // throw null is reached only if the helper returns; it throws NullPointerException, so
            // construction cannot finish with missing fields.
            throw null;
        }
        this.code = code;
        this.name = name;
        this.point = point;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pref)) {
            return false;
        }
        Pref pref = (Pref) obj;
        if (!NullSafe.areEqual(this.code, pref.code)) {
            return false;
        }
        if (!NullSafe.areEqual(this.name, pref.name)) {
            return false;
        }
        if (!NullSafe.areEqual(this.point, pref.point)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.point.hashCode()
                + HashUtils.addHash(this.code.hashCode() * 31, this.name, 31);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.finish(StringFormat.builderOf("Pref(code=", this.code, ", name=", this.name, ", point="),
                this.point, ")");
    }
}
