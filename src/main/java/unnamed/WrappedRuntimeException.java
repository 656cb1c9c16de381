package unnamed;

/**
 * An unchecked exception that keeps both a message and the cause.
 */
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str, Throwable th) {
        super(str, th);
    }
}
