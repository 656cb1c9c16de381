/*
 * Wraps a Throwable and prints as it; a null throwable makes toString throw NullPointerException.
 */
package unnamed;

public final class ErrorHolder {
    public final Throwable throwable;

    public ErrorHolder(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        return throwable.toString();
    }
}
