/*
 * Wraps a ConditionSource as a value with identity-based equality and a readable toString.
 */
package unnamed;

public final class SelectTime implements Condition2 {
    public final ConditionSource time;

    public SelectTime(ConditionSource conditionSource) {
        this.time = conditionSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equal only when both wrap the very same ConditionSource object; hashing time keeps
            // equal instances hashing alike.
            if ((other instanceof SelectTime) && this.time == ((SelectTime) other).time) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.time.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectTime(time=" + this.time + ")";
    }
}
