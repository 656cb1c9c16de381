/*
 * Holds two modifier chains as a value pair, one for size and corner modifiers and one for all
 * others, with equality and hashing based on both.
 */
package unnamed;

public final class SizeAndCornerModifiers {
    public final Modifier2 sizeAndCornerModifiers;
    public final Modifier2 nonSizeOrCornerModifiers;

    public SizeAndCornerModifiers(Modifier2 nonSizeOrCornerModifiers, int i) {
        // The size/corner chain always starts as ChartDefaults2.instance; bit 2 of i also replaces
        // the other chain with that default.
        this(ChartDefaults2.instance, (i & 2) != 0 ? ChartDefaults2.instance : nonSizeOrCornerModifiers);
    }

    public SizeAndCornerModifiers(Modifier2 sizeAndCornerModifiers, Modifier2 nonSizeOrCornerModifiers) {
        this.sizeAndCornerModifiers = sizeAndCornerModifiers;
        this.nonSizeOrCornerModifiers = nonSizeOrCornerModifiers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SizeAndCornerModifiers)) {
            return false;
        }
        SizeAndCornerModifiers sizeAndCornerModifiers = (SizeAndCornerModifiers) other;
        if (!Intrinsics.areEqual(this.sizeAndCornerModifiers, sizeAndCornerModifiers.sizeAndCornerModifiers)) {
            return false;
        }
        return Intrinsics.areEqual(this.nonSizeOrCornerModifiers, sizeAndCornerModifiers.nonSizeOrCornerModifiers);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, which agrees with equals because both fields
        // are compared.
        return this.nonSizeOrCornerModifiers.hashCode() + (this.sizeAndCornerModifiers.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ExtractedSizeAndCornerModifiers(sizeAndCornerModifiers=" + this.sizeAndCornerModifiers + ", nonSizeOrCornerModifiers=" + this.nonSizeOrCornerModifiers + ")";
    }
}
