/*
 * Serializable record of rainBand, rainFall and time, with value equality, hashing and a readable
 * toString. Its constructor takes a bitmask of decoded fields and fails through
 * Boxing.throwMissingField unless all three are present.
 */
package unnamed;

@Serializable2
public final class Now {

    public static final NowCompanion Companion = new NowCompanion();
    public final boolean rainBand;
    public final boolean rainFall;
    public final String time;

    public Now(int seenFields, String time, boolean rainBand, boolean rainFall) {
        // Bits 0 to 2 must all be set. seenFields 7 passes, while 5 (binary 101) gives 5 & 7 = 5,
        // so the missing-field error is raised with NowSerializer's descriptor.
        if (7 != (seenFields & 7)) {
            Boxing.throwMissingField(seenFields, 7, NowSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.rainBand = rainBand;
        this.rainFall = rainFall;
        this.time = time;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Now)) {
            return false;
        }
        Now now = (Now) obj;
        if (this.rainBand != now.rainBand) {
            return false;
        }
        if (this.rainFall != now.rainFall) {
            return false;
        }
        return Intrinsics.areEqual(this.time, now.time);
    }

    public final int hashCode() {
        return this.time.hashCode() + HashUtils.combineHash(Boolean.hashCode(this.rainBand) * 31, 31, this.rainFall);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Now(rainBand=");
        sb.append(this.rainBand);
        sb.append(", rainFall=");
        sb.append(this.rainFall);
        sb.append(", time=");
        return StringBuilders.appendAndFinish(this.time, ")", sb);
    }
}
