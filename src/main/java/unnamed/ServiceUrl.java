/*
 * Immutable wrapper around a string, with equality, hashing and display text all based on that
 * value.
 */
package unnamed;

public final class ServiceUrl {
    public final String value;

    public ServiceUrl(final String value) {
        this.value = value;
    }

    /**
     * This is static so the display form can be built from a raw string without an instance.
     */
    public static String toDisplayString(final String s) {
        return "ServiceUrl(value=" + s + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        return o instanceof ServiceUrl && this.value.equals(((ServiceUrl)o).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return toDisplayString(this.value);
    }
}
