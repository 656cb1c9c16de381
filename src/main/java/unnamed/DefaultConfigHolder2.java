/*
 * Holds one shared TypeSwitchHandler, built once at class load from the byte 19 and false.
 */
package unnamed;

public final class DefaultConfigHolder2 {
    public static final TypeSwitchHandler DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new TypeSwitchHandler((byte)19, false);
    }
}
