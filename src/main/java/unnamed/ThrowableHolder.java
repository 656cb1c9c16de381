/*
 * Holds a single Throwable in a final field so it can be passed around as a value.
 */
package unnamed;

public final class ThrowableHolder {
    public final Throwable throwable;

    public ThrowableHolder(Throwable throwable) {
        this.throwable = throwable;
    }
}
