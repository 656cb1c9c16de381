/*
 * Immutable scroll event holding a value read through Offset2 helpers, a millisecond timestamp and
 * a flag; merge builds a new combined event, and equality, hashing and text cover all three
 * fields.
 */
package unnamed;

public final class MouseWheelScrollDelta {
    public final boolean shouldApplyImmediately;
    public final long timeMillis;
    public final long value;

    public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    public final MouseWheelScrollDelta merge(MouseWheelScrollDelta mouseWheelScrollDelta) {
        // Values are added with Offset2.add, the later timestamp wins and the flag comes from this
        // event only: merging times 100 and 250 gives 250 with the receiver's flag.
        return new MouseWheelScrollDelta(Offset2.add(this.value, mouseWheelScrollDelta.value), Math.max(this.timeMillis, mouseWheelScrollDelta.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // value is compared with Offset2.isEqual rather than ==; the other two fields are
            // compared directly.
            return (obj instanceof MouseWheelScrollDelta) && Offset2.isEqual(this.value, ((MouseWheelScrollDelta) obj).value) && this.timeMillis == ((MouseWheelScrollDelta) obj).timeMillis && this.shouldApplyImmediately == ((MouseWheelScrollDelta) obj).shouldApplyImmediately;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldApplyImmediately) + HashMixer.combine(Long.hashCode(this.value) * 31, 31, this.timeMillis);
    }

    @Override
    public final String toString() {
        return "MouseWheelScrollDelta(value=" + Offset2.format(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately + ")";
    }
}
