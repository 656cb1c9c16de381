/*
 * The serializable form of a sparse array, held as a list of keys and a list of values. The static
 * descriptor registers both as required elements. The deserializing constructor checks a bitmask
 * that records which elements were actually read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

@SerialModel
public final class SparseArraySurrogate<T> {

    public static final SparseArraySurrogateCompanion Companion = new SparseArraySurrogateCompanion();
    public static final LazyValue[] childSerializers;
    public static final GeneratedDescriptor descriptor;
    public final List keys;
    public final List values;

    static {
        SerializerLambda serializerLambda = new SerializerLambda((byte) 15);
        // The first child serializer is created lazily in PUBLICATION mode, and the second slot is
        // null.
        childSerializers = new LazyValue[]{Lazies.create(LazyMode.PUBLICATION, serializerLambda), null};
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("androidx.savedstate.serialization.serializers.SparseArraySerializer.SparseArraySurrogate",
                null, 2);
        generatedDescriptor.addElement("keys", false);
        generatedDescriptor.addElement("values", false);
        descriptor = generatedDescriptor;
    }

    /**
     * Bit 0 marks keys and bit 1 marks values, following the addElement order; for example, seen =
     * 1 means values are missing, so throwMissingFields is called.
     */
    public SparseArraySurrogate(int seen, List keys, List values) {
        // both properties are required
        if (3 != (seen & 3)) {
            RuntimeHelpers.throwMissingFields(seen, 3, descriptor);
            throw null;
        }
        this.keys = keys;
        this.values = values;
    }

    /**
     * The direct constructor skips the seen-mask check.
     */
    public SparseArraySurrogate(ArrayList keys, ArrayList values) {
        this.keys = keys;
        this.values = values;
    }
}
