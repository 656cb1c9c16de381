/*
 * Pairs a name with a list of areas. Two values are equal when both the name and the list are
 * equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class Prefecture2 {
    public final ArrayList areas;
    public final String name;

    public Prefecture2(final ArrayList areas, final String name) {
        this.name = name;
        this.areas = areas;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof Prefecture2) {
                final Prefecture2 prefecture2 = (Prefecture2)o;
                // The name is compared with a null-tolerant check, and the list with its own
                // equals, which compares elements in order.
                if (Intrinsics.areEqual(this.name, prefecture2.name) && this.areas.equals(prefecture2.areas)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, an areas hash of 5 and a name hash of 2 give 5 + 2 * 31 = 67.
        return this.areas.hashCode() + this.name.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Prefecture(name=" + this.name + ", areas=" + this.areas + ")";
    }
}
