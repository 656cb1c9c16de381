/*
 * Always-empty kt: k returns null for any non-null name, isEmpty is true, iterator returns o53.a
 * and toString prints EMPTY.
 */
package unnamed;

import java.util.Iterator;

public final class jt implements kt {
    @Override
    public final ws k(qz3 fqName) {
        fqName.getClass();
        return null;
    }

    @Override
    public final boolean j(qz3 fqName) {
        return im6.L(this, fqName);
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return o53.a;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
