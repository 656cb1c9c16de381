/*
 * Stateless key whose instances are all equal to one another and share one hash built from the
 * class object.
 */
package unnamed;

import java.util.Arrays;

public final class ClassKey implements KeyMarker {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ClassKey;
    }

    @Override
    public final int hashCode() {
        Object[] arr = {ClassKey.class};
        return Arrays.hashCode(arr);
    }
}
