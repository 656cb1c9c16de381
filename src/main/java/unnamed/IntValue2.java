/*
 * Holds an int as a PrecipitationMeasure with value-based equality and hashing. toString prints
 * only the number, so 5 becomes "5".
 */
package unnamed;

public final class IntValue2 implements PrecipitationMeasure {

    public final int value;

    public IntValue2(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntValue2)) {
            return false;
        }
        return this.value == ((IntValue2) other).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
