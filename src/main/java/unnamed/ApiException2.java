/*
 * Exception type that only passes a message, and optionally a cause, up to BaseApiException.
 */
package unnamed;

public class ApiException2 extends BaseApiException {

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiException2(String message) {
        super(message);
    }
}
