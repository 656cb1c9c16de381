/*
 * Value factory identified by one byte code: factories with the same code are equal, and each
 * getFormatter call builds a new ByteValueFormatter for that code, ignoring the axis formatter.
 */
package unnamed;

public final class ByteValueFactory implements ValueFactory {
    public final byte byteCode;

    public ByteValueFactory(int i) {
        // The int is narrowed, so 200 is stored as -56 and hashes to -56.
        this.byteCode = (byte) i;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ByteValueFactory) && ((ByteValueFactory) obj).byteCode == this.byteCode;
    }

    @Override // unnamed.ValueFactory
    public final ValueFormatter getFormatter(AxisFormatter axisFormatter) {
        return new ByteValueFormatter(this.byteCode);
    }

    public final int hashCode() {
        return this.byteCode;
    }
}
