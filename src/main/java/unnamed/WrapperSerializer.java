/*
 * Serializer that returns a fixed data source and the shared SerializationConfig converter as its
 * descriptor.
 */
package unnamed;

public final class WrapperSerializer extends BaseSerializer {
    public final DataSource source;

    public WrapperSerializer(DataSource dataSource) {
        this.source = dataSource;
    }

    @Override
    public final DataSource getSource() {
        return this.source;
    }

    @Override
    public final BaseConverter getDescriptor() {
        return SerializationConfig.converter;
    }

    @Override
    public final Object deserialize(BaseConverter baseConverter) {
        Converter converter = (Converter) baseConverter;
        // getClass throws NullPointerException straight away when the argument is null.
        converter.getClass();
        // Java evaluates arguments left to right, so first is read before second is built; an
        // argument that is not a Converter throws ClassCastException at the cast above.
        return new EmptyStateHolder(converter.first.read(), converter.second.build());
    }
}
