/*
 * An exception for connection failures. Its no-argument form supplies a default user-facing
 * message, and the other constructors pass a message and an optional cause straight to
 * ApiException2.
 */
package unnamed;

public final class NetworkConnectException extends ApiException2 {
    public NetworkConnectException() {
        super("Unable to connect to the server. Check your connection and try again.");
    }

    public NetworkConnectException(String str) {
        super(str);
    }

    public NetworkConnectException(String str, Exception e) {
        super(str, e);
    }

    public NetworkConnectException(String str, Throwable th) {
        super(str, th);
    }
}
