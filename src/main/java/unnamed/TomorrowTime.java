/*
 * Value type holding one non-null string; equality, hash code and text form all derive from it.
 */
package unnamed;

public final class TomorrowTime implements TimeSpec {
    public final String tomorrow;

    public TomorrowTime(String tomorrow) {
        // Calling getClass() on a null argument throws a NullPointerException at construction, and
        // hashCode relies on the string being non-null.
        tomorrow.getClass();
        this.tomorrow = tomorrow;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TomorrowTime)) {
            return false;
        }
        TomorrowTime that = (TomorrowTime) o;
        return KotlinSupport.areEqual(this.tomorrow, that.tomorrow);
    }

    @Override
    public final int hashCode() {
        return this.tomorrow.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat("Time(tomorrow=", this.tomorrow, ")");
    }
}
