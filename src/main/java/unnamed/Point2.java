/*
 * Serializable pair of a code string and a name string. Its constructor checks a bitmask of
 * supplied fields before assigning them.
 */
package unnamed;

@Serializable2
public final class Point2 {
    public static final Point2Companion Companion = new Point2Companion();
    public final String code;
    public final String name;

    /**
     * seen must have both of its two low bits set; for example, seen = 1 gives 1 & 3 = 1, not 3,
     * so throwMissingFields is called with the registry descriptor.
     */
    public Point2(String code, int seen, String name) {
        if (3 != (seen & 3)) {
            BundleValidator.throwMissingFields(seen, 3, SerializerRegistry2.INSTANCE.getDescriptor());
            // Reached only if throwMissingFields returns; throwing null then raises a
            // NullPointerException, so construction never completes.
            throw null;
        }
        this.code = code;
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point2)) {
            return false;
        }
        Point2 o = (Point2) other;
        if (!KotlinHelpers.areEqual(this.code, o.code)) {
            return false;
        }
        if (!KotlinHelpers.areEqual(this.name, o.name)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31*hash(code)+hash(name).
        return this.name.hashCode() + this.code.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return GradientHelper.concat("Point(code=", this.code, ", name=", this.name, ")");
    }
}
