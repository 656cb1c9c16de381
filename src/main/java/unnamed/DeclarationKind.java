/*
 * Enumerates four declaration kinds, each reporting its constructor number, 0 to 3, as its index.
 */
package unnamed;

public enum DeclarationKind implements IndexSource {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);

    public final byte fieldType;

    DeclarationKind(int i) {
        // The narrowing to byte is lossless for the four values 0 to 3.
        this.fieldType = (byte) i;
    }

    @Override
    public final int readIndex() {
        return this.fieldType;
    }
}
