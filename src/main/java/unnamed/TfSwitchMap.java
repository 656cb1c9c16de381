/*
 * Builds ordinal-to-case lookup tables for switches over TfKind and SecondaryKind. Each table is
 * sized by its enum's value count, and entry i holds case number i + 1, leaving 0 for any ordinal
 * that is not set.
 */
package unnamed;

public abstract
class TfSwitchMap {
    // Ordinal lookup table used by switches over TfKind
    public static final int[] $SwitchMap$unnamed$TfKind;

    static {
        int[] is = new int[TfKind.values().length];
        // Each store sits in its own try block, so an error on one entry does not stop the
        // remaining entries from being filled.
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[8] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TfKind = is;
        int[] is1 = new int[SecondaryKind.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
