/*
 * Immutable pair of a name and a code. It rejects null for either, compares by both, and hashes as
 * the code's hash plus 31 times the name's hash.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Area2 {
    public final String code;
    public final String name;

    public Area2(String name, String code) {
        // getClass() throws NullPointerException for a null argument before any field is set.
        name.getClass();
        code.getClass();
        this.name = name;
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Area2)) {
            return false;
        }
        Area2 area2 = (Area2) obj;
        if (!Intrinsics.areEqual(this.name, area2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.code, area2.code)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.code.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Area(name=" + this.name + ", code=" + this.code + ")";
    }
}
