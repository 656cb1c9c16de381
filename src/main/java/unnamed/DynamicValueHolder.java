/*
 * Exposes a ZoomState's current value as a ValueHolder, reading it afresh on each readValue call
 * and ignoring the map passed in. Two holders are equal only when they wrap the same state
 * instance, consistent with hashing that state.
 */
package unnamed;

public final class DynamicValueHolder implements ValueHolder {
    public final ZoomState state;

    public DynamicValueHolder(ZoomState zoomState) {
        this.state = zoomState;
    }

    @Override
    public final Object readValue(LocalValueMap map) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DynamicValueHolder)) {
            return false;
        }
        return this.state == ((DynamicValueHolder) obj).state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
