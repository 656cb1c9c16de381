/*
 * Immutable boxed int that serves as a SnowDepthSummaryState. Equality, hash and string form all
 * come from the int alone, so IntValue(3) prints "3".
 */
package unnamed;

public final class IntValue implements SnowDepthSummaryState {
    public final int value;

    public IntValue(int value) {
        super();
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof IntValue)) {
            return false;
        }
        return this.value == ((IntValue)other).value;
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
