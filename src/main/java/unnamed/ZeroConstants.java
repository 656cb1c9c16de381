/*
 * Sets ZERO to 0 and fetches the class loader during class initialization, discarding the loader.
 */
package unnamed;

public abstract class ZeroConstants {
public static final int ZERO;

static {
    ZERO = 0;
    ZeroConstants.class.getClassLoader();
}
}
