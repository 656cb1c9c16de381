/*
 * Immutable wrapper around one int whose equality, hash and string form come from that value
 * alone, so two instances built with the same int behave the same as map keys.
 */
package unnamed;

public final class AutoClearFocusBehavior {
    public final int value;

    public AutoClearFocusBehavior(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AutoClearFocusBehavior)) {
            return false;
        }
        int i = ((AutoClearFocusBehavior) obj).value;
        return this.value == i;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormat.concatInt("AutoClearFocusBehavior(value=", this.value, ")");
    }
}
