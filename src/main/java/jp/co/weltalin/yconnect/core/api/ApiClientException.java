package jp.co.weltalin.yconnect.core.api;

/**
 * A failed call to the login server's API (shared class, smallest form).
 */
public class ApiClientException extends Exception {
    public ApiClientException(String message) {
        super(message);
    }
}
