/*
 * IOException that carries an HTTP status code along with the wrapped cause.
 */
package unnamed;

import java.io.IOException;

public final class HttpStatusException extends IOException
{
    public final int statusCode;
    
    public HttpStatusException(final int statusCode, final Throwable t) {
        super(t);
        this.statusCode = statusCode;
    }
}
