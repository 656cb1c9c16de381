/*
 * Abstract base holding a zero constant; its static initializer also fetches its class loader.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Defaults2.class.getClassLoader();
    }

    public Defaults2() {
    }
}
