/*
 * Event kinds, each storing its numeric code as a byte that getCode returns.
 */
package unnamed;

public enum EventType implements EnumValue {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    public final byte code;

    EventType(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int getCode() {
        return code;
    }
}
