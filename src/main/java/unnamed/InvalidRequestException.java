/*
 * An IllegalArgumentException subtype built with a message and, optionally, a cause.
 */
package unnamed;

public class InvalidRequestException extends IllegalArgumentException {
    public InvalidRequestException(String str) {
        super(str);
    }

    public InvalidRequestException(String str, Throwable th) {
        super(str, th);
    }
}
