/*
 * Closes a socket when the pooled object is reset, logging instead of throwing when the close
 * fails, and wraps an I/O failure as a SocketTimeoutException. Both exception and assertion
 * failures from close are logged at WARNING with the socket in the message.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketTimeoutHandler
extends PooledObject {
    public final Socket socket;

    public SocketTimeoutHandler(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void onReset() {
        Socket socket = this.socket;
        try {
            socket.close();
            return;
        }
        catch (Exception exception) {
            Logger logger = PlatformLogging.logger();
            Level level = Level.WARNING;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed to close timed out socket ");
            stringBuilder.append(socket);
            String message = stringBuilder.toString();
            logger.log(level, message, exception);
            return;
        }
        catch (AssertionError assertionError) {
            // Only assertion errors that PlatformLogging recognises as socket-related are
            // swallowed; any other AssertionError is rethrown.
            if (!PlatformLogging.isSocketAssertion(assertionError)) throw assertionError;
            Logger logger = PlatformLogging.logger();
            Level level = Level.WARNING;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Failed to close timed out socket ");
            stringBuilder.append(socket);
            String message = stringBuilder.toString();
            logger.log(level, message, assertionError);
            return;
        }
    }

    public final IOException toTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // With a null cause the timeout exception carries no cause; otherwise the original I/O
        // error is kept as its cause.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
