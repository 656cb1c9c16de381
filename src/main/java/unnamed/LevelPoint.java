/*
 * Immutable record of a level point built by the Serializable2 constructor from a seen-field
 * bitmask. Values compare, hash and print by all five fields.
 */
package unnamed;

@Serializable2
public final class LevelPoint {
    public final String arrivalTime;
    public final String code;
    public final String name;
    public final String height;
    public final String condition;

    // Serializable2 synthetic constructor
    public LevelPoint(int seen0, String code, String name, String arrivalTime, String condition, String height) {
        // Bits 1 and 2 (code and name) are required; if either bit is missing, throwMissingField
        // is called.
        if ((seen0 & 3) != 3) {
            Boxing.throwMissingField(seen0, 3, LevelPointSerializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.code = code;
        this.name = name;
        // Bits 4, 8 and 16 mark arrivalTime, condition and height; when a bit is absent the first
        // two default to "" and height to null. Example: seen0 = 7 keeps arrivalTime but sets
        // condition to "" and height to null.
        if ((seen0 & 4) == 0) {
            this.arrivalTime = "";
        } else {
            this.arrivalTime = arrivalTime;
        }

        if ((seen0 & 8) == 0) {
            this.condition = "";
        } else {
            this.condition = condition;
        }

        if ((seen0 & 16) == 0) {
            this.height = null;
        } else {
            this.height = height;
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LevelPoint)) {
            return false;
        } else {
            LevelPoint point = (LevelPoint) other;
            if (!Intrinsics.areEqual(this.code, point.code)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, point.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.arrivalTime, point.arrivalTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.condition, point.condition)) {
                return false;
            } else if (!Intrinsics.areEqual(this.height, point.height)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.code.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.arrivalTime.hashCode();
        result = result * 31 + this.condition.hashCode();
        // Height is the only field that can be null, so only it is guarded.
        result = result * 31 + (this.height == null ? 0 : this.height.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LevelPoint(code=" + this.code + ", name=" + this.name + ", arrivalTime=" + this.arrivalTime + ", condition=" + this.condition + ", height=" + this.height + ")";
    }

    // Companion object
    public static final LevelPointCompanion Companion = new LevelPointCompanion();
}
