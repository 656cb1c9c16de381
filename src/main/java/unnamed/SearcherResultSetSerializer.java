/*
 * Converts ResultSet to and from a structure with a single element named "Result" that holds its
 * results list. Both directions take the list serializer lazily from the first entry of
 * ResultSet.childSerializers. Deserializing reads element indices until -1 and decodes element 0
 * into results. It records presence in flag, which goes to the ResultSet constructor. Any other
 * index is rejected through MultiDelegate.throwUnknownField.
 */
package unnamed;

import java.util.List;

public final class SearcherResultSetSerializer implements GeneratedSerializer
{
    public static final SearcherResultSetSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{(Serializer) ResultSet.childSerializers[0].getValue()};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SchemaDescriptor descriptor = SearcherResultSetSerializer.descriptor;
        final CompositeDecoder structure = decoder.beginStructure(descriptor);
        final Lazy[] childSerializers = ResultSet.childSerializers;
        List results = null;
        boolean done = true;
        int flag = 0;
        while (done) {
            final int element = structure.decodeElementIndex(descriptor);
            switch (element) {
                case -1: {
                    done = false;
                    break;
                }
                case 0: {
                    // Flag 1 marks results as present; without element 0 the constructor receives
                    // a null list and flag 0.
                    results = (List) structure.decodeSerializableElement(descriptor, 0, (Serializer) childSerializers[0].getValue(), results);
                    flag = 1;
                    break;
                }
                default: {
                    MultiDelegate.throwUnknownField(element);
                    return null;
                }
            }
        }
        structure.endStructure(descriptor);
        return new ResultSet(results, flag);
    }

    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final ResultSet obj = (ResultSet) o;
        obj.getClass();
        final SchemaDescriptor descriptor = SearcherResultSetSerializer.descriptor;
        final CompositeEncoder structure = encoder.beginStructure(descriptor);
        // Writes only element 0, the results list.
        structure.encodeSerializableElement(descriptor, 0, (Serializer) ResultSet.childSerializers[0].getValue(), obj.results);
        structure.endStructure(descriptor);
    }

    static {
        INSTANCE = new SearcherResultSetSerializer();
        // INSTANCE is created first because the descriptor takes it. The count 1 matches the
        // single element added next.
        final GeneratedDescriptor object = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.area.search.SearcherResponse.ResultSet", INSTANCE, 1);
        object.addElement("Result", false);
        descriptor = object;
    }
}
