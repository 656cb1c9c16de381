/*
 * Three-valued flag whose readIndex returns a fixed code: 0 for TRUE, 1 for FALSE, 2 for NULL.
 */
package unnamed;

public enum TriState implements IndexSource {
    TRUE(0),
    FALSE(1),
    NULL(2);
    
    public final byte code;

    private TriState(int code) {
        this.code = (byte) code;
    }

    @Override
    public final int readIndex() {
        return this.code;
    }
}
