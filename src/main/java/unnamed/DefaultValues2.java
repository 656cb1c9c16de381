/*
 * Exposes a zero DEFAULT_VALUE and builds a DefaultValueHolder(0) during class initialisation.
 */
package unnamed;

public abstract class DefaultValues2 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new DefaultValueHolder(0);
    }
}
