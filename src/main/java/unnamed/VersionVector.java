/*
 * Integer-array version vector. DEFAULT_VERSION holds the components 1, 0, 7.
 */
package unnamed;

import java.util.Arrays;

public final class VersionVector extends VectorBase {
    public static final VersionVector DEFAULT_VERSION;

    static {
        DEFAULT_VERSION = new VersionVector(Arrays.copyOf(new int[] { 1, 0, 7 }, 3));
        new VersionVector(Arrays.copyOf(new int[0], 0));
    }

    public VersionVector(final int[] array) {
        super(array);
    }
}
