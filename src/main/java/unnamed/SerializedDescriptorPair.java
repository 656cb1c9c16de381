/*
 * Pair descriptor made of a name and two schema descriptors, all passed straight to the base
 * class.
 */
package unnamed;

public final class SerializedDescriptorPair extends PairDescriptorBase {
    public SerializedDescriptorPair(String str, SchemaDescriptor first, SchemaDescriptor second) {
        super(str, first, second);
    }
}
