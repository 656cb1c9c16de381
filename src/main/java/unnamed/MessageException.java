/*
 * InvalidProtocolException subtype that only passes its reason message up.
 */
package unnamed;

public final class MessageException extends InvalidProtocolException {
    public MessageException(String reason) {
        super(reason);
    }
}
