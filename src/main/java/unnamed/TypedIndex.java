/*
 * Value object pairing a LifeIndexType with a list of items. Equality and hashing use both fields,
 * and items must be non-null for either to work.
 */
package unnamed;

import java.util.ArrayList;

public final class TypedIndex {
    public final LifeIndexType type;
    public final ArrayList items;

    public TypedIndex(LifeIndexType type, ArrayList items) {
        this.type = type;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        // A same-reference check returns true before any field is compared.
        if (this != other) {
            if (other instanceof TypedIndex) {
                TypedIndex typedIndex = (TypedIndex) other;
                // Type is compared by reference and items by the list's own equals, so lists in
                // the same order with equal elements match.
                if (this.type == typedIndex.type && this.items.equals(typedIndex.items)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, so equal instances give equal hashes: the
        // items hash plus 31 times the type hash.
        return this.items.hashCode() + (this.type.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Index(type=" + this.type + ", items=" + this.items + ")";
    }
}
