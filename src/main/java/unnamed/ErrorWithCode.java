/*
 * Exception carrying a cause and an int priority, with an optional message, passed unchanged to
 * CodedException.
 */
package unnamed;

public final class ErrorWithCode extends CodedException {
    public ErrorWithCode(Exception cause, int priority) {
        super(cause, priority);
    }

    public ErrorWithCode(String message, Exception cause, int priority) {
        super(message, cause, priority);
    }
}
