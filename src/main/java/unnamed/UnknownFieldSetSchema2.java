/*
 * Message schema for lite messages, built from an unknown-field factory, an extension schema and a
 * default instance. Hashing, equality and serialized size look only at the UnknownFields stored on
 * each message. Merging delegates to SchemaHelpers, and new messages come from the default
 * instance.
 */
package unnamed;

public final class UnknownFieldSetSchema2 implements MessageSchema {
    public final ExtensionSchema extensionSchema;

    public final AbstractTransformer defaultInstance;
    public final UnknownFieldSetFactory unknownFieldSetFactory;

    public UnknownFieldSetSchema2(UnknownFieldSetFactory unknownFieldSetFactory, ExtensionSchema extensionSchema, AbstractTransformer abstractTransformer) {
        this.unknownFieldSetFactory = unknownFieldSetFactory;
        // A null extensionSchema is rejected at once, because throw null raises a
        // NullPointerException.
        if (extensionSchema == null) {
            throw null;
        }
        this.extensionSchema = extensionSchema;
        this.defaultInstance = abstractTransformer;
    }

    public static UnknownFieldSetSchema2 create(UnknownFieldSetFactory unknownFieldSetFactory, ExtensionSchema extensionSchema, AbstractTransformer abstractTransformer) {
        UnknownFieldSetSchema2 UnknownFieldSetSchema = new UnknownFieldSetSchema2(unknownFieldSetFactory, extensionSchema, abstractTransformer);
        return UnknownFieldSetSchema;
    }

    @Override
    public final int hashCodeOf(LiteMessage message) {
        // The getClass call on the factory acts only as a null check, and the hash comes from the
        // message's unknown fields alone.
        unknownFieldSetFactory.getClass();
        UnknownFields unknownFields = message.unknownFields;
        return unknownFields.hashCode();
    }

    @Override
    public final void mergeFrom(Object message, Object other) {
        SchemaHelpers.mergeUnknownFields(this.unknownFieldSetFactory, message, other);
    }

    @Override
    public final void makeImmutable(Object message) {
        unknownFieldSetFactory.getClass();
        UnknownFields unknownFields = ((LiteMessage) message).unknownFields;
        if (unknownFields.mutable) {
            unknownFields.mutable = false;
        }
        this.extensionSchema.getClass();
        MiscHelpers.checkMessage(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        MiscHelpers.checkMessage(message);
        throw null;
    }

    @Override
    public final LiteMessage newInstance() {
        AbstractTransformer defaultMessage = this.defaultInstance;
        // A LiteMessage default instance supplies the new message through createInstance.
        if (defaultMessage instanceof LiteMessage) {
            LiteMessage newInstance = ((LiteMessage) defaultMessage).createInstance();
            return newInstance;
        }
        LiteMessage newInstance2 = ((MessageBuilder) ((LiteMessage) defaultMessage).dynamicMethod(5)).build();
        return newInstance2;
    }

    @Override
    public final void mergeFromStream(Object obj, CodedInput reader, ExtensionRegistryHolder extensionRegistry) {
        this.unknownFieldSetFactory.getClass();
        UnknownFieldSetFactory.mutableFieldsOf(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final void readFrom(Object obj, PrefHolder abstractPreferences) {
        this.extensionSchema.getClass();
        MiscHelpers.checkMessage(obj);
        throw null;
    }

    @Override
    public final int serializedSize(LiteMessage message) {
        this.unknownFieldSetFactory.getClass();
        UnknownFields unknownFields = message.unknownFields;
        int i = unknownFields.memoizedSize;
        // A memoizedSize of -1 means the size is not yet computed; any other value is returned as
        // cached. An empty set computes 0 and caches it.
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < unknownFields.count; i3++) {
            int i4 = unknownFields.tags[i3];
            // The low three bits of a tag hold the protobuf wire type, so >>> 3 leaves the field
            // number; tag 26 gives field 3.
            int i5 = i4 >>> 3;
            // Each entry is sized as an item wrapped in two field 1 tags, with the field number
            // written as a varint after a field 2 tag and the value as field 3.
            i2 += WireSizes.bytesFieldSize(3, (UnknownField) unknownFields.values[i3]) + WireSizes.varintSize(i5) + WireSizes.tagSize(2) + (WireSizes.tagSize(1) * 2);
        }
        unknownFields.memoizedSize = i2;
        return i2;
    }

    @Override
    public final boolean equalsUnknownFields(LiteMessage message, LiteMessage other) {
        this.unknownFieldSetFactory.getClass();
        return message.unknownFields.equals(other.unknownFields);
    }
}
