/*
 * Immutable key of a type plus horizontal and vertical alignment codes. equals and hashCode both
 * use all three fields, and toString renders the alignments through their text helpers.
 */
package unnamed;

public final class BoxChildSelector {
    public final sx5 type;
    public final byte horizontalAlignment;
    public final byte verticalAlignment;

    public BoxChildSelector(sx5 type, int horizontalAlignment, int verticalAlignment) {
        this.type = type;
        // Narrowing to byte keeps only the low 8 bits, so an alignment of 200 is stored as -56;
        // equals compares these stored bytes.
        this.horizontalAlignment = (byte) horizontalAlignment;
        this.verticalAlignment = (byte) verticalAlignment;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoxChildSelector)) {
            return false;
        }
        BoxChildSelector other = (BoxChildSelector) o;
        // type must be the very same instance, because it is compared with != and its equals
        // method is never called.
        if (this.type != other.type || this.horizontalAlignment != other.horizontalAlignment || this.verticalAlignment != other.verticalAlignment) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.verticalAlignment) + StringFormat.hashCombine(this.horizontalAlignment, this.type.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "BoxChildSelector(type=" + this.type + ", horizontalAlignment=" + HorizontalAlignmentText.describe(this.horizontalAlignment) + ", verticalAlignment=" + VerticalAlignmentText.describe(this.verticalAlignment) + ")";
    }
}
