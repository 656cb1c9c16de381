/*
 * Builds a table from SwitchedMode ordinals to switch case numbers. Ordinals 0, 1 and 2 map to 1,
 * 2 and 3, and the array length follows SwitchedMode.values(), so any further slots stay 0.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$SwitchedMode;

    static {
        int[] is = new int[SwitchedMode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SwitchedMode = is;
    }
}
