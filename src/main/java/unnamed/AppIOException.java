/*
 * Defines a checked IOException subclass whose two constructors pass an optional message straight
 * to IOException.
 */
package unnamed;

import java.io.IOException;

public class AppIOException extends IOException {
    public AppIOException() {
    }

    public AppIOException(String message) {
        super(message);
    }
}
