/*
 * Response value wrapping a single int. Equality and hash depend only on that int, so new
 * IntValue3(5) equals any other IntValue3(5) and hashes to 5. getValue returns it boxed as an
 * Integer.
 */
package unnamed;

public final class IntValue3 extends ResponseValue {

    public final int value;

    public IntValue3(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntValue3)) {
            return false;
        }
        return this.value == ((IntValue3) obj).value;
    }

    @Override
    public final Object getValue() {
        return Integer.valueOf(this.value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
