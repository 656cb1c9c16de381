/*
 * Lookup table from an EntryKind ordinal to a small case number, built once in the static
 * initializer so a switch over EntryKind can branch on dense indices.
 */
package unnamed;

public abstract class EntryKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$EntryKind;

    static {
        // Sized to the number of kinds; any position not assigned below stays 0.
        int[] map = new int[EntryKind.values().length];
        // Each store sits in its own try, so a NoSuchFieldError leaves just that entry at 0
        // instead of failing class initialization. For example, position 2 maps to 1 and position
        // 0 to 5.
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[5] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[0] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            EntryKindCompanion companion = EntryKind.Companion;
            map[1] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$EntryKind = map;
    }
}
