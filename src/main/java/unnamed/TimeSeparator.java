/*
 * Display item marking a separator at a given position, equal to another separator only when both
 * hold the same position.
 */
package unnamed;

public final class TimeSeparator implements DisplayItem {
    public final SeparatorPosition position;

    public TimeSeparator(SeparatorPosition separatorPosition) {
        this.position = separatorPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Positions compare by reference with ==, not through equals.
            return (obj instanceof TimeSeparator) && this.position == ((TimeSeparator) obj).position;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.position.hashCode();
    }

    public final String toString() {
        return "TimeSeparator(position=" + this.position + ')';
    }
}
