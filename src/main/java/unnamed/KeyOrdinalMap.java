/*
 * Static table, sized by EnumUtils.ordinals(20), that sends each enum ordinal to a switch case
 * number. Indices 0 to 19 get cases 1 to 20, and any slot left unassigned stays 0. Each assignment
 * sits in its own try that ignores NoSuchFieldError, so a failure on one entry leaves the others
 * in place.
 */
package unnamed;

/**
 * Maps enum ordinals to the case numbers of a switch.
 */
public abstract class KeyOrdinalMap {
    /**
     * Every index from 0 to 19 is written below, so the array needs at least 20 slots.
     */
    public static final int[] ordinalMap = new int[EnumUtils.ordinals(20).length];

    public KeyOrdinalMap() {
    }

    static {
        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[9] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[10] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[11] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[12] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[13] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        // From here, cases no longer follow ordinal order: ordinal 16 gets case 15, 15 gets 16, 14
        // gets 17, 19 gets 18, 17 gets 19 and 18 gets 20.
        try {
            ordinalMap[16] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[15] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[14] = 17;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[19] = 18;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[17] = 19;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            ordinalMap[18] = 20;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
