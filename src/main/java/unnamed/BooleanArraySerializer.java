/*
 * Serializes boolean arrays element by element inside one structure, and reads them back through
 * decodeCollection from the base class, which fills an Incrementable builder (a
 * BooleanListBuilder) and turns it into the result. The boxed per-element paths,
 * collectionIterator and insert, always throw. Writing therefore goes through writeContent, and
 * reading goes through the builder's own append.
 */
package unnamed;

import java.util.Iterator;

public abstract class BooleanArraySerializer extends CollectionSerializerBase {
    public final ArrayDescriptor descriptor;

    public BooleanArraySerializer(Serializer primitiveSerializer) {
        super(primitiveSerializer);
        this.descriptor = new ArrayDescriptor(primitiveSerializer.getDescriptor());
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return decodeCollection(decoder);
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object source) {
        // The size is taken before the structure opens, and writeContent writes exactly that many
        // elements.
        int size = collectionSize(source);
        ArrayDescriptor descriptor = this.descriptor;
        StructureEncoder compositeEncoder = encoder.beginStructure(descriptor);
        writeContent(compositeEncoder, source, size);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final Object builder() {
        return emptyBuilder();
    }

    @Override
    public final int builderSize(Object obj) {
        Incrementable builder = (Incrementable) obj;
        // getClass serves only as a null check, so a null builder throws NullPointerException
        // here.
        builder.getClass();
        return builder.getCount();
    }

    @Override
    public final Iterator collectionIterator(Object builder) {
        throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
    }

    @Override
    public final Object toResult(Object builder) {
        Incrementable builder2 = (Incrementable) builder;
        builder2.getClass();
        return builder2.getItem();
    }

    @Override
    public final void insert(int index, Object builder, Object element) {
        ((Incrementable) builder).getClass();
        throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
    }

    public Incrementable emptyBuilder() {
        return new BooleanListBuilder();
    }

    /**
     * Writes elements 0 to length-1 with the array index as the element index. A length larger
     * than the array throws ArrayIndexOutOfBoundsException partway through.
     */
    public void writeContent(StructureEncoder encoder, Object obj, int length) {
        boolean[] values = (boolean[]) obj;
        encoder.getClass();
        values.getClass();
        for (int i = 0; i < length; i++) {
            encoder.writeBoolean(this.descriptor, i, values[i]);
        }
    }
}
