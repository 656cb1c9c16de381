/*
 * At class load, builds an int table as long as the array StringBuilders.D(3) returns and sets
 * slot 0 to 1. A NoSuchFieldError raised on that write is swallowed, which leaves the table all
 * zeros.
 */
package unnamed;

public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] ordinals = new int[StringBuilders.D(3).length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        ordinalMap = ordinals;
    }
}
