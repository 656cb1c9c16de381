/*
 * Immutable serializable record of an observation point. It holds codes and names for the point
 * and its area, plus PointFirst and PointMax values. equals, hashCode and toString are value-based
 * over all six fields.
 */
package unnamed;

@Serializable2
public final class ObservationPoint {
    public static final Companion Companion = new Companion();
    public final String code;
    public final String name;
    public final String areaCode;
    public final String areaName;
    public final PointFirst first;
    public final PointMax max;

    public ObservationPoint(int seen1, String code, String name, String areaCode, String areaName, PointFirst first, PointMax max) {
        // Each of the six fields sets one bit of seen1, so 63 means all were present. Any missing
        // bit is reported against the serializer's descriptor, and the constructor ends with an
        // exception instead of building a partial object.
        if (63 != (seen1 & 63)) {
            Boxing.reportMissingFields(seen1, 63, ObservationPointSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.code = code;
            this.name = name;
            this.areaCode = areaCode;
            this.areaName = areaName;
            this.first = first;
            this.max = max;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObservationPoint)) return false;
        ObservationPoint o = (ObservationPoint) other;
        if (!Intrinsics.areEqual(this.code, o.code)) return false;
        if (!Intrinsics.areEqual(this.name, o.name)) return false;
        if (!Intrinsics.areEqual(this.areaCode, o.areaCode)) return false;
        if (!Intrinsics.areEqual(this.areaName, o.areaName)) return false;
        if (!Intrinsics.areEqual(this.first, o.first)) return false;
        if (!Intrinsics.areEqual(this.max, o.max)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // code through areaName are chained with HashUtils.combine using factor 31, and then first
        // and max are folded in by hand. It uses the same six fields that equals compares, so
        // equal objects get equal hashes.
        int r = HashUtils.combine(HashUtils.combine(HashUtils.combine(code.hashCode() * 31, this.name, 31), this.areaCode, 31), this.areaName, 31);
        r = (this.first.hashCode() + r) * 31;
        r = this.max.hashCode() + r;
        return r;
    }

    @Override
    public final String toString() {
        StringBuilder out = StringFormat.start("ObservationPoint(code=", this.code, ", name=", this.name, ", areaCode=");
        StringFormat.append(out, this.areaCode, ", areaName=", this.areaName, ", first=");
        out.append(this.first);
        out.append(", max=");
        out.append(this.max);
        out.append(")");
        return out.toString();
    }
}
