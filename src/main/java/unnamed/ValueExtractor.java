/*
 * Reads values out of DefaultCodec instances for a ValueSource fixed at construction, and reports
 * the empty codec as its value type.
 */
package unnamed;

public final class ValueExtractor extends BaseExtractor {
    public final ValueSource source;

    public ValueExtractor(ValueSource source) {
        this.source = source;
    }

    @Override
    public final ValueSource getSource() {
        return this.source;
    }

    @Override
    public final Codec getValueType() {
        return Codecs.emptyCodec;
    }

    @Override
    public final Object extractValue(Codec value) {
        DefaultCodec codec = (DefaultCodec) value;

        // A null codec fails here, and a non-DefaultCodec fails the cast above.
        codec.getClass();
        return codec.getValue();
    }
}
