/*
 * Exposes one shared DebugLogger2, obtained from getInstance when the class initializes.
 */
package unnamed;

public final class EmptyValueHolder {
    public static final DebugLogger2 EMPTY = DebugLogger2.getInstance();
}
