package unnamed;

public final class Earthquake2 {
    public final String id;

    public final LatLng epicenterPoint;

    public final String epicenterName;

    public final Float magnitude;

    public final Integer depth;

    public final EmptyStateHolder eventTime;

    public Earthquake2(String id, LatLng latLng, String epicenterName, Float magnitude, Integer num, EmptyStateHolder eventTime) {
        // id is the only argument checked for null. The point, magnitude and depth may be null.
        id.getClass();
        this.id = id;
        this.epicenterPoint = latLng;
        this.epicenterName = epicenterName;
        this.magnitude = magnitude;
        this.depth = num;
        this.eventTime = eventTime;
    }

    public final LatLng getEpicenterPoint() {
        return this.epicenterPoint;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Earthquake2) {
                Earthquake2 earthquake2 = (Earthquake2) obj;
                // epicenterName and eventTime are compared by calling equals on them directly, so
                // both must be non-null.
                if (Intrinsics.areEqual(this.id, earthquake2.id) && Intrinsics.areEqual(this.epicenterPoint, earthquake2.epicenterPoint) && this.epicenterName.equals(earthquake2.epicenterName) && Intrinsics.areEqual(this.magnitude, earthquake2.magnitude) && Intrinsics.areEqual(this.depth, earthquake2.depth) && this.eventTime.equals(earthquake2.eventTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over every field in equals order, with 0 for a null point,
        // magnitude or depth.
        int hashCode = this.id.hashCode() * 31;
        LatLng latLng = this.epicenterPoint;
        int a = HashUtils.addHash((hashCode + (latLng == null ? 0 : latLng.hashCode())) * 31, this.epicenterName, 31);
        Float f = this.magnitude;
        int hashCode2 = f == null ? 0 : f.hashCode();
        Integer num = this.depth;
        // eventTime contributes the hash of its value field.
        return this.eventTime.value.hashCode() + ((((a + hashCode2) * 31) + (num != null ? num.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "Earthquake(id=" + this.id + ", epicenterPoint=" + this.epicenterPoint + ", epicenterName=" + this.epicenterName + ", magnitude=" + this.magnitude + ", depth=" + this.depth + ", eventTime=" + this.eventTime + ')';
    }
}
