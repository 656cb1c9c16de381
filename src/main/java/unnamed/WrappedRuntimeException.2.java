package unnamed;

/**
 * The message is cause.toString(), or null when the cause is null.
 */
public class WrappedRuntimeException extends RuntimeException {

    // The code is accepted but not kept; only the cause is stored.
    public WrappedRuntimeException(Integer code, Throwable cause) {
        super(cause);
    }

}
