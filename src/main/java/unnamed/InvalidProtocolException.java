package unnamed;

import java.io.IOException;

/**
 * IOException for malformed protocol input that carries only a message.
 */
public class InvalidProtocolException extends IOException {
    public InvalidProtocolException(final String description) {
        super(description);
    }

    /** Create an exception for an invalid wire type. */
    public static MessageException invalidWireType() {
        // This returns the exception instead of throwing it, so the caller must throw.
        return
                new MessageException("Protocol message tag had invalid wire type.");
    }
}
