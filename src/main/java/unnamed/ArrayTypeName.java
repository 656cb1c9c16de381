/*
 * Value type that pairs an element type with an array nesting depth; equals and hashCode both use
 * the two fields, so equal instances hash alike.
 */
package unnamed;

public final class ArrayTypeName {

    public final jc1 elementType;

    public final int dimensions;

    public ArrayTypeName(jc1 classId, int level) {
        this.elementType = classId;
        this.dimensions = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArrayTypeName)) {
            return false;
        }
        ArrayTypeName arrayTypeName = (ArrayTypeName) other;
        return this.elementType.equals(arrayTypeName.elementType) && this.dimensions == arrayTypeName.dimensions;
    }

    @Override
    public final int hashCode() {
        // Hash is the elementType hash times 31 plus the dimensions.
        return Integer.hashCode(this.dimensions) + (this.elementType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Opens one "kotlin/Array<" per dimension and closes each after the element. For example,
        // dimensions 2 with element X gives kotlin/Array<kotlin/Array<X>>, and dimensions 0 gives
        // just X.
        for (int i2 = 0; i2 < this.dimensions; i2++) {
            sb.append("kotlin/Array<");
        }
        sb.append(this.elementType);
        for (int i3 = 0; i3 < this.dimensions; i3++) {
            sb.append(">");
        }
        return sb.toString();
    }
}
