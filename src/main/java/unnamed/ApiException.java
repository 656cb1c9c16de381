/*
 * Checked exception carrying only a message; it adds no fields or behaviour.
 */
package unnamed;

public final class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
