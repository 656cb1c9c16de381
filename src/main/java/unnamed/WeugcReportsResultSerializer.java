/*
 * Converts a reports result record to and from a structured encoding through the
 * kotlinx.serialization element protocol. One shared instance owns a ten-element descriptor built
 * once in the static block, and deserialize, serialize and childSerializers all depend on the
 * element order fixed there, indices 0 to 9. Decoding accepts elements in whatever order the
 * decoder reports them and records each one read in a bitmask. Encoding always writes the
 * non-nullable elements and writes the nullable ones only when they are non-null or the encoder
 * asks for defaults.
 */
package unnamed;

public final class WeugcReportsResultSerializer implements GeneratedSerializer {
    public static final WeugcReportsResultSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final WeugcReportsResultSerializer serializer = new WeugcReportsResultSerializer();
        INSTANCE = serializer;
        // The size 10 matches the number of addElement calls, and each call's position sets its
        // index. The boolean marks an element optional, so input may omit comment, imageUrl,
        // latLon and subChoice.
        final PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("jp.co.weltalin.android.weather.data.weugc.WeugcReportsResponse.Result", serializer, 10);
        builder.addElement("id", false);
        builder.addElement("user", false);
        builder.addElement("theme", false);
        builder.addElement("comment", true);
        builder.addElement("imageUrl", true);
        builder.addElement("latLon", true);
        builder.addElement("positiveCount", false);
        builder.addElement("createTime", false);
        builder.addElement("choice", false);
        builder.addElement("subChoice", true);
        descriptor = builder;
    }

    @Override // unnamed.GeneratedSerializer
    public final Object deserialize(final Decoder input) {
        final SerialDescriptor descriptor = WeugcReportsResultSerializer.descriptor;
        final CompositeDecoder decoder = input.beginStructure(descriptor);
        // Every field starts as null or 0, so an element missing from the input keeps that value;
        // the mask recording which elements were read is passed to the result along with them.
        ResultNotes notes = null;
        int loop = 1;
        ResultSubChoice subChoice = null;
        int mask = 0;
        String id = null;
        ResultUser user = null;
        ResultTheme theme = null;
        String comment = null;
        String imageUrl = null;
        ResultLatLon latLon = null;
        int positiveCount = 0;
        String createTime = null;
        // Loops until decodeElementIndex returns -1, which ends the structure. Each index decodes
        // one element and sets its bit; for example, reading only id and positiveCount gives mask
        // 0x1 | 0x40 = 0x41.
        while (loop != 0) {
            final int index = decoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    loop = 0;
                    break;
                }
                case 0: {
                    id = decoder.decodeStringElement(descriptor, 0);
                    mask |= 0x1;
                    break;
                }
                case 1: {
                    // The current value is passed as the previous value, for the decoder's use if
                    // the element appears more than once.
                    user = (ResultUser) decoder.decodeSerializableElement(descriptor, 1, UserSerializer.INSTANCE, user);
                    mask |= 0x2;
                    break;
                }
                case 2: {
                    theme = (ResultTheme) decoder.decodeSerializableElement(descriptor, 2, ThemeSerializer.INSTANCE, theme);
                    mask |= 0x4;
                    break;
                }
                case 3: {
                    comment = (String) decoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, comment);
                    mask |= 0x8;
                    break;
                }
                case 4: {
                    imageUrl = (String) decoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, imageUrl);
                    mask |= 0x10;
                    break;
                }
                case 5: {
                    latLon = (ResultLatLon) decoder.decodeNullableSerializableElement(descriptor, 5, LatLonSerializer.INSTANCE, latLon);
                    mask |= 0x20;
                    break;
                }
                case 6: {
                    positiveCount = decoder.decodeIntElement(descriptor, 6);
                    mask |= 0x40;
                    break;
                }
                case 7: {
                    createTime = decoder.decodeStringElement(descriptor, 7);
                    mask |= 0x80;
                    break;
                }
                // Position 8, named choice in the descriptor, carries the subChoice value;
                // position 9, named subChoice, carries notes.
                case 8: {
                    subChoice = (ResultSubChoice) decoder.decodeSerializableElement(descriptor, 8, SubChoiceSerializer.INSTANCE, subChoice);
                    mask |= 0x100;
                    break;
                }
                case 9: {
                    notes = (ResultNotes) decoder.decodeNullableSerializableElement(descriptor, 9, NotesSerializer.INSTANCE, notes);
                    mask |= 0x200;
                    break;
                }
                // Any other index is reported to SerializationErrors as an unknown field, and
                // decoding returns null.
                default: {
                    SerializationErrors.throwUnknownField(index);
                    return null;
                }
            }
        }
        // Ends the structure after the loop and before the result is built, matching the
        // beginStructure call above.
        decoder.endStructure(descriptor);
        return new WeugcReportsResult(mask, id, user, theme, comment, imageUrl, latLon, positiveCount, createTime, subChoice, notes);
    }

    @Override // unnamed.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Lists the serializers in descriptor order. The nullable positions 3, 4, 5 and 9 use
        // nullable wrappers, and positions 0 and 7 share the plain string serializer.
        final StringSerializer serializer = StringSerializer.INSTANCE;
        final KSerializer nullableComment = BuiltinSerializersKt.getNullable(serializer);
        final StringSerializer serializer2 = StringSerializer.INSTANCE;
        final KSerializer nullableImageUrl = BuiltinSerializersKt.getNullable(serializer2);
        final LatLonSerializer serializer3 = LatLonSerializer.INSTANCE;
        final KSerializer nullableLatLon = BuiltinSerializersKt.getNullable(serializer3);
        final NotesSerializer serializer5 = NotesSerializer.INSTANCE;
        final KSerializer nullableNotes = BuiltinSerializersKt.getNullable(serializer5);
        return new KSerializer[] { serializer, UserSerializer.INSTANCE, ThemeSerializer.INSTANCE, nullableComment, nullableImageUrl, nullableLatLon, IntSerializer.INSTANCE, serializer, SubChoiceSerializer.INSTANCE, nullableNotes };
    }

    @Override // unnamed.GeneratedSerializer
    public final void serialize(final Encoder encoder, final Object o) {
        final WeugcReportsResult weugcReportsResult = (WeugcReportsResult) o;
        weugcReportsResult.getClass();
        final SerialDescriptor descriptor = WeugcReportsResultSerializer.descriptor;
        // Writes elements in index order; positions 0 to 2 and 6 to 8 are written unconditionally.
        final CompositeEncoder encoder2 = encoder.beginStructure(descriptor);
        final String id = weugcReportsResult.id;
        final ResultNotes notes = weugcReportsResult.notes;
        final ResultLatLon latLon = weugcReportsResult.latLon;
        final String imageUrl = weugcReportsResult.imageUrl;
        final String comment = weugcReportsResult.comment;
        encoder2.encodeStringElement(descriptor, 0, id);
        encoder2.encodeSerializableElement(descriptor, 1, UserSerializer.INSTANCE, weugcReportsResult.user);
        encoder2.encodeSerializableElement(descriptor, 2, ThemeSerializer.INSTANCE, weugcReportsResult.theme);
        // A null nullable element is skipped unless the encoder asks for defaults, so a result
        // without a comment produces output with no position 3.
        if (encoder2.shouldEncodeElementDefault(descriptor) || comment != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, comment);
        }
        if (encoder2.shouldEncodeElementDefault(descriptor) || imageUrl != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, imageUrl);
        }
        if (encoder2.shouldEncodeElementDefault(descriptor) || latLon != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 5, LatLonSerializer.INSTANCE, latLon);
        }
        encoder2.encodeIntElement(6, weugcReportsResult.positiveCount, descriptor);
        encoder2.encodeStringElement(descriptor, 7, weugcReportsResult.createTime);
        encoder2.encodeSerializableElement(descriptor, 8, SubChoiceSerializer.INSTANCE, weugcReportsResult.subChoice);
        if (encoder2.shouldEncodeElementDefault(descriptor) || notes != null) {
            encoder2.encodeNullableSerializableElement(descriptor, 9, NotesSerializer.INSTANCE, notes);
        }
        encoder2.endStructure(descriptor);
    }

    @Override // unnamed.GeneratedSerializer
    public final SerialDescriptor getDescriptor() {
        return WeugcReportsResultSerializer.descriptor;
    }
}
