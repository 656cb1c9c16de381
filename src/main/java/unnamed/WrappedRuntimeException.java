package unnamed;

/**
 * An unchecked exception that keeps both a message and the cause.
 */
public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String str, Throwable th) {
        super(str, th);
    }

    /**
     * The message is cause.toString(), or null when the cause is null.
     */
    // The code is accepted but not kept; only the cause is stored.
    public WrappedRuntimeException(Integer code, Throwable cause) {
        super(cause);
    }
}
