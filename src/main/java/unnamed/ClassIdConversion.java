/*
 * Three conversion modes, each with a fixed byte code from 0 to 2 that readIndex returns widened
 * to an int.
 */
package unnamed;

public enum ClassIdConversion implements IndexedEnum {
    NONE(0),
    INTERNAL_TO_CLASS_ID(1),
    DESC_TO_CLASS_ID(2);

    public final byte code;

    private ClassIdConversion(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int readIndex() {
        return code;
    }
}
