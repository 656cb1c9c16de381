/*
 * Serializable value of a wind direction code and name. Its constructor takes a presence mask and
 * rejects input unless both fields were decoded. equals, hashCode and toString cover both fields.
 */
package unnamed;

@Serializable2
public final class WindDirection {
    public static final WindDirectionCompanion Companion;
    public final int code;
    public final String name;

    static {
        Companion = new WindDirectionCompanion();
    }

    public WindDirection(final int n, final String name, final int code) {
        // both fields (bits 0 and 1) must be present
        if (0x3 != (n & 0x3)) {
            // Example: mask 1 gives (1 & 3) = 1, not 3, so the missing-field error is raised.
            SerializationChecks.throwMissingFields(n, 0x3, WindDirectionSerializer.INSTANCE.getDescriptor());
            // throw null ends this path even if throwMissingFields returns; the throw itself
            // raises NullPointerException.
            throw null;
        }
        this.code = code;
        this.name = name;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof WindDirection)) {
                return false;
            }
            final WindDirection windDirection = (WindDirection)o;
            if (this.code != windDirection.code || !EqualityUtils.areEqual(this.name, windDirection.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: code 2 with name "N" (hash 78) gives 78 + 2 * 31 = 140.
        return this.name.hashCode() + Integer.hashCode(this.code) * 31;
    }

    @Override
    public final String toString() {
        return "WindDirection(code=" + this.code + ", name=" + this.name + ")";
    }
}
