/*
 * Serializable record with a required code and name and an int level that defaults to 2. It has
 * value equality over all three fields and a "Point(code=..., name=..., level=...)" string form.
 */
package unnamed;

@kma
public final class Point3 {

    public static final Point3Companion Companion = new Point3Companion();
    public final String code;
    public final String name;
    public final int level;

    // serialization constructor: bits of seenFields tell which properties were present
    public Point3(int seenFields, int level, String code, String name) {
        // Bits 1 and 2, for code and name, must both be set; otherwise the missing fields are
        // reported against the serializer descriptor.
        if (3 != (seenFields & 3)) {
            SerializationErrors.missingFields(seenFields, 3, Point3Serializer.INSTANCE.descriptor());
            throw null;
        }
        this.code = code;
        this.name = name;
        // Bit 4 marks level as present. For example, seenFields 3 gives level 2, while seenFields
        // 7 keeps the passed level.
        if ((seenFields & 4) == 0) {
            this.level = 2;
            return;
        }
        this.level = level;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point3)) {
            return false;
        }
        Point3 point = (Point3) o;
        if (!fb5.d(this.code, point.code)) {
            return false;
        }
        if (!fb5.d(this.name, point.name)) {
            return false;
        }
        return this.level == point.level;
    }

    @Override
    public final int hashCode() {
        // code.hashCode is called directly, so a null code would throw here; name and level are
        // folded in after it.
        return Integer.hashCode(this.level) + HashUtils.combine(this.code.hashCode() * 31, this.name, 31);
    }

    @Override
    public final String toString() {
        StringBuilder v = StringFormat.start("Point(code=", this.code, ", name=", this.name, ", level=");
        return StringFormat.finish(this.level, ")", v);
    }

}
