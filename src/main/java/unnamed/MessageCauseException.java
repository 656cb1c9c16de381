/*
 * Exception that passes its message and cause straight to CauseException.
 */
package unnamed;

public final class MessageCauseException extends CauseException {
    public MessageCauseException(String message, Throwable cause) {
        super(message, cause);
    }
}
