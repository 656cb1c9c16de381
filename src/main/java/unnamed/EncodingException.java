/*
 * An IOException subtype that carries only a message string, with no cause.
 */
package unnamed;

import java.io.IOException;

public final class EncodingException extends IOException {
    public EncodingException(final String str) {
        super(str);
    }

}
