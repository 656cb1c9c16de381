/*
 * Location event carrying a failure. Equality, hash code and text form all come from the wrapped
 * throwable.
 */
package unnamed;

public final class HandleLocationError implements LocationEvent {
    public final Throwable throwable;

    public HandleLocationError(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof HandleLocationError) {
            // Throwable does not override equals, so unless the throwable's own class does, two
            // events are equal only when they hold the same instance.
            return this.throwable.equals(((HandleLocationError) other).throwable);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleLocationError(throwable=" + this.throwable + ")";
    }
}
