/*
 * Packs a text size into a long: bits 32 to 39 select the unit (0 unspecified, 1 sp, 2 em) and the
 * low 32 bits hold the float value. The static helpers decode the raw long directly, and the
 * wrapper class compares and prints through them.
 */
package unnamed;

public final class TextSize {
    public static final TextSizeType[] UNIT_TYPES = {
            new TextSizeType(0L),
            new TextSizeType(4294967296L),
            new TextSizeType(8589934592L),
    };
    public static final long UNSPECIFIED = UiHelpers.packFloatToLong(Float.NaN, 0L);
    public final long packedValue;

    public TextSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final long getUnitType(long packedValue) {
        // The masked bits must be 0, 1 or 2, since they index the three-entry table, whose entries
        // hold those same masked values.
        return UNIT_TYPES[(int)((packedValue & 0xFF00000000L) >>> 32)].value;
    }

    public static final float getValueFloat(long packedValue) {
        return Float.intBitsToFloat((int)(packedValue & 0xFFFFFFFFL));
    }

    public static final boolean equalsRaw(long a, long b) {
        return a == b;
    }

    public static final boolean isEm(long packedValue) {
        // True when the unit bits are 2, that is 8589934592, which is 2 shifted left by 32.
        return (packedValue & 0xFF00000000L) == 8589934592L;
    }

    public static String toDisplayString(long packedValue) {
        long type = getUnitType(packedValue);
        if (TextSizeType.isSame(type, 0L)) {
            return "Unspecified";
        } else if (TextSizeType.isSame(type, 4294967296L)) {
            float value = getValueFloat(packedValue);
            // For example, unit bits 1 with the float 16.0 give "16.0.sp".
            return value + ".sp";
        } else if (TextSizeType.isSame(type, 8589934592L)) {
            float value = getValueFloat(packedValue);
            return value + ".em";
        } else {
            return "Invalid";
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TextSize)) {
            return false;
        }
        return packedValue == ((TextSize) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public final String toString() {
        return toDisplayString(packedValue);
    }
}
