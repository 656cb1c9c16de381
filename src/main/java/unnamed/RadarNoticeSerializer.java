/*
 * Serializer for a radar notice with five elements: a required message string, nullable url,
 * library and app, and a mode with a default value. deserialize loops over element indices and
 * records each decoded element as a bit in a mask. That mask is passed to the Notice constructor
 * together with the values. serialize always writes message and skips the other elements while
 * they hold their default, unless the encoder asks for defaults.
 */
package unnamed;

public final class RadarNoticeSerializer implements GeneratedSerializer {
    public static final RadarNoticeSerializer INSTANCE = new RadarNoticeSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.notice.RadarNoticeResponse.Notice", INSTANCE, 5);
        // The boolean marks an element as optional. Only message is required, so it alone passes
        // false.
        generated.addElement("message", false);
        generated.addElement("url", true);
        generated.addElement("library", true);
        generated.addElement("app", true);
        generated.addElement("mode", true);
        descriptor = generated;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = RadarNoticeSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);

        String message = null;
        String url = null;
        Library library = null;
        App app = null;
        Mode mode = null;
        boolean loop = true;
        // Bit i is set when element i is decoded: message 1, url 2, library 4, app 8, mode 16. For
        // example, input carrying only message and mode ends with mask 1 + 16 = 17.
        int mask = 0;
        while (loop) {
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                // -1 is the decoder's signal that the structure has no more elements.
                case -1:
                    loop = false;
                    break;
                case 0:
                    message = input.decodeStringElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    // The previous value is passed back in, so a key that appears twice is decoded
                    // against what was already read.
                    url = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
                    mask |= 2;
                    break;
                case 2:
                    library = (Library) input.decodeNullableSerializableElement(descriptor, 2, LibrarySerializer.INSTANCE, library);
                    mask |= 4;
                    break;
                case 3:
                    app = (App) input.decodeNullableSerializableElement(descriptor, 3, AppSerializer.INSTANCE, app);
                    mask |= 8;
                    break;
                case 4:
                    mode = (Mode) input.decodeSerializableElement(descriptor, 4, ModeSerializer.INSTANCE, mode);
                    mask |= 16;
                    break;
                // Any other index is an unknown key and stops decoding with an error.
                default:
                    SerializationErrors.throwUnknownField(index);
                    return null;
            }
        }

        input.endStructure(descriptor);
        return new Notice(mask, message, url, library, app, mode);
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices declared in the static block: message, url,
        // library, app, mode.
        return new Serializer[]{stringSerializer, MessageUtils.makeNullableSerializer(stringSerializer), MessageUtils.makeNullableSerializer(LibrarySerializer.INSTANCE), MessageUtils.makeNullableSerializer(AppSerializer.INSTANCE), ModeSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        Notice notice = (Notice) value;
        SchemaDescriptor descriptor = RadarNoticeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        String message = notice.message;
        Mode mode = notice.mode;
        App app = notice.app;
        Library library = notice.library;
        String url = notice.url;
        output.encodeStringElement(descriptor, 0, message);
        // url, library and app count as default when null. Each is written only when set, or when
        // the encoder is configured to write defaults.
        if (output.shouldEncodeElementDefault(descriptor) || url != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, url);
        }

        if (output.shouldEncodeElementDefault(descriptor) || library != null) {
            output.encodeNullableSerializableElement(descriptor, 2, LibrarySerializer.INSTANCE, library);
        }

        if (output.shouldEncodeElementDefault(descriptor) || app != null) {
            output.encodeNullableSerializableElement(descriptor, 3, AppSerializer.INSTANCE, app);
        }

        // Mode's default is Mode.DEFAULT. A mode equal to it is left out unless defaults are
        // requested.
        if (!output.shouldEncodeElementDefault(descriptor)) {
            Mode.Companion.getClass();
            if (!Intrinsics.areEqual(mode, Mode.DEFAULT)) {
                output.encodeSerializableElement(descriptor, 4, ModeSerializer.INSTANCE, mode);
            }
        } else {
            output.encodeSerializableElement(descriptor, 4, ModeSerializer.INSTANCE, mode);
        }

        output.endStructure(descriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
