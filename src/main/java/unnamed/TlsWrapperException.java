/*
 * An SSLException subclass that carries a message and keeps the original SSLException as its
 * cause.
 */
package unnamed;

import javax.net.ssl.SSLException;

public final class TlsWrapperException extends SSLException {
    public TlsWrapperException(String message, SSLException cause) {
        super(message, cause);
    }
}
