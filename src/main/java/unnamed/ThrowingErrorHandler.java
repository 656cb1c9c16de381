/*
 * A shared encoder whose encode always fails, throwing the error EncoderErrors.unsupported builds
 * for the given object.
 */
package unnamed;

public final class ThrowingErrorHandler implements ObjectEncoder {
    public static final ThrowingErrorHandler INSTANCE = new ThrowingErrorHandler();

    static {
        StringBuilders.builder("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        throw EncoderErrors.unsupported(obj);
    }
}
