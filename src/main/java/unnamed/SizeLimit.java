/*
 * Value type wrapping one long size. Equality, hash and text all derive from that field, so new
 * SizeLimit(5) equals another new SizeLimit(5).
 */
package unnamed;

public final class SizeLimit implements SizeBound {
    public final long size;

    public SizeLimit(long size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SizeLimit)) {
            return false;
        }
        SizeLimit other = (SizeLimit) obj;
        return this.size == other.size;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // Renders as "SizeLimit(size=" followed by the value and ")".
        return HashUtils.wrap(this.size, "SizeLimit(size=", ")");
    }
}
