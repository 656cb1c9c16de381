/*
 * Converts EndEvent objects to and from a 27-element structured form. A descriptor built once at
 * class load lists each element name and a flag. childSerializers gives one serializer per
 * element, in the same index order. deserialize reads elements in whatever order the decoder
 * reports them and records each index seen as a bit in a mask. serialize calls
 * AnalyticsEvent.writeSelf with the same encoder and descriptor, then writes elements 15 to 26
 * itself.
 */
package unnamed;

import java.util.UUID;

public final class TypelessViewEndSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already non-null when the descriptor is built
     * with it.
     */
    public static final TypelessViewEndSerializer INSTANCE = new TypelessViewEndSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // The count 27 must match the addElement calls below and the childSerializers array;
        // indices follow call order, from 0 for action_id to 26 for viewable_time.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.yas.useractionlogger.contentlog.param.ViewContent.TypelessView.End", INSTANCE, 27);
        generatedDescriptor.addElement("action_id", false);
        // Indices 1 to 14 pass true, and all the others pass false.
        generatedDescriptor.addElement("ts", true);
        generatedDescriptor.addElement("service", true);
        generatedDescriptor.addElement("opttype", true);
        generatedDescriptor.addElement("application_session", true);
        generatedDescriptor.addElement("aid", true);
        generatedDescriptor.addElement("apptype", true);
        generatedDescriptor.addElement("appv", true);
        generatedDescriptor.addElement("connection_type", true);
        generatedDescriptor.addElement("extension", true);
        generatedDescriptor.addElement("extension_ver", true);
        generatedDescriptor.addElement("os", true);
        generatedDescriptor.addElement("osver", true);
        generatedDescriptor.addElement("sdk", true);
        generatedDescriptor.addElement("sdk_ver", true);
        generatedDescriptor.addElement("content_id", false);
        generatedDescriptor.addElement("id_type", false);
        generatedDescriptor.addElement("ss_join_id", false);
        generatedDescriptor.addElement("ss_join_id_type", false);
        generatedDescriptor.addElement("element_id", false);
        generatedDescriptor.addElement("mtestid", false);
        generatedDescriptor.addElement("view_session", false);
        generatedDescriptor.addElement("start_time", false);
        generatedDescriptor.addElement("end_time", false);
        generatedDescriptor.addElement("view_time", false);
        generatedDescriptor.addElement("view_rate", false);
        generatedDescriptor.addElement("viewable_time", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        // Array order must match descriptor indices; element 0 uses a nullable wrapper serializer,
        // while deserialize stores its unwrapped string.
        Serializer nullableWrapper = MessageUtils.makeNullableSerializer(WrapperSerializer.INSTANCE);
        TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        Serializer makeNullableSerializer = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer2 = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer3 = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer4 = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer5 = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer6 = MessageUtils.makeNullableSerializer(stringSerializer);
        Serializer makeNullableSerializer7 = MessageUtils.makeNullableSerializer(stringSerializer);
        // These two nullable timestamp serializers fill slots 22 and 23.
        Serializer makeNullableSerializer8 = MessageUtils.makeNullableSerializer(timestampSerializer);
        Serializer makeNullableSerializer9 = MessageUtils.makeNullableSerializer(timestampSerializer);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        // By index: 0 nullable wrapper, 1 timestamp, 2 string, 3 event type, 4 UUID, 5 and 6
        // string, 7 nullable string, 8 to 14 string, 15 to 20 nullable string, 21 UUID, 22 and 23
        // nullable timestamp, 24 nullable long, 25 nullable int, 26 nullable long.
        return new Serializer[]{nullableWrapper, timestampSerializer, stringSerializer, EventTypeSerializer.INSTANCE, UuidSerializer.INSTANCE, stringSerializer, stringSerializer, makeNullableSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, makeNullableSerializer2, makeNullableSerializer3, makeNullableSerializer4, makeNullableSerializer5, makeNullableSerializer6, makeNullableSerializer7, UuidSerializer.INSTANCE, makeNullableSerializer8, makeNullableSerializer9, MessageUtils.makeNullableSerializer(longSerializer), MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE), MessageUtils.makeNullableSerializer(longSerializer)};
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        // There are no type parameters, so a shared empty array is returned.
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor descriptor = TypelessViewEndSerializer.descriptor;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // Every local starts null, so an element absent from the input reaches EndEvent as null
        // with its mask bit clear.
        String actionId = null;
        Timestamp ts = null;
        String service = null;
        EventType optType = null;
        UUID applicationSession = null;
        String aid = null;
        String appType = null;
        String appVersion = null;
        String connectionType = null;
        String extension = null;
        String extensionVersion = null;
        String os = null;
        String osVersion = null;
        String sdk = null;
        String sdkVersion = null;
        String contentId = null;
        String idType = null;
        String ssJoinId = null;
        String ssJoinIdType = null;
        String elementId = null;
        String mtestId = null;
        UUID viewSession = null;
        Timestamp startTime = null;
        Timestamp endTime = null;
        Long viewTime = null;
        Integer viewRate = null;
        Long viewableTime = null;
        boolean decoding = true;
        // Bit n is set when element n is decoded; reading action_id, ts and view_session gives 1 |
        // 2 | 2097152 = 2097155.
        int mask = 0;
        while (decoding) {
            // The decoder chooses the order, and an index seen twice overwrites the earlier value.
            int decodeElementIndex = composite.decodeElementIndex(descriptor);
            switch (decodeElementIndex) {
                // -1 means no more elements; endStructure is reached only after this case.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // action_id travels as a Wrapper: the current string is rewrapped as the old
                    // value, and a null result clears actionId.
                    Wrapper wrapper = (Wrapper) composite.decodeNullableSerializableElement(descriptor, 0, WrapperSerializer.INSTANCE, actionId == null ? null : new Wrapper(actionId));
                    if (wrapper != null) {
                        actionId = wrapper.value;
                    } else {
                        actionId = null;
                    }
                    mask |= 1;
                    break;
                case 1:
                    // Object-typed elements pass their current value as the old value, so a
                    // repeated index hands the earlier result back to the serializer.
                    ts = (Timestamp) composite.decodeSerializableElement(descriptor, 1, TimestampSerializer.INSTANCE, ts);
                    mask |= 2;
                    break;
                case 2:
                    // Elements 2, 5, 6 and 8 to 14 are plain strings read with
                    // decodeStringElement.
                    service = composite.decodeStringElement(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    // Decoded with EventTypeSerializer, matching slot 3 of childSerializers.
                    optType = (EventType) composite.decodeSerializableElement(descriptor, 3, EventTypeSerializer.INSTANCE, optType);
                    mask |= 8;
                    break;
                case 4:
                    applicationSession = (UUID) composite.decodeSerializableElement(descriptor, 4, UuidSerializer.INSTANCE, applicationSession);
                    mask |= 16;
                    break;
                case 5:
                    aid = composite.decodeStringElement(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    appType = composite.decodeStringElement(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    // Index 7 is the only nullable string among the first fifteen elements.
                    appVersion = (String) composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, appVersion);
                    mask |= 128;
                    break;
                case 8:
                    connectionType = composite.decodeStringElement(descriptor, 8);
                    mask |= 256;
                    break;
                case 9:
                    extension = composite.decodeStringElement(descriptor, 9);
                    mask |= 512;
                    break;
                case 10:
                    extensionVersion = composite.decodeStringElement(descriptor, 10);
                    mask |= 1024;
                    break;
                case 11:
                    os = composite.decodeStringElement(descriptor, 11);
                    mask |= 2048;
                    break;
                case 12:
                    osVersion = composite.decodeStringElement(descriptor, 12);
                    mask |= 4096;
                    break;
                case 13:
                    sdk = composite.decodeStringElement(descriptor, 13);
                    mask |= 8192;
                    break;
                case 14:
                    sdkVersion = composite.decodeStringElement(descriptor, 14);
                    mask |= 16384;
                    break;
                case 15:
                    contentId = (String) composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, contentId);
                    mask |= 32768;
                    break;
                case 16:
                    idType = (String) composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, idType);
                    mask |= 65536;
                    break;
                case 17:
                    ssJoinId = (String) composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, ssJoinId);
                    mask |= 131072;
                    break;
                case 18:
                    ssJoinIdType = (String) composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, ssJoinIdType);
                    mask |= 262144;
                    break;
                case 19:
                    elementId = (String) composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, elementId);
                    mask |= 524288;
                    break;
                case 20:
                    mtestId = (String) composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, mtestId);
                    mask |= 1048576;
                    break;
                case 21:
                    // view_session is the only non-nullable element after index 14.
                    viewSession = (UUID) composite.decodeSerializableElement(descriptor, 21, UuidSerializer.INSTANCE, viewSession);
                    mask |= 2097152;
                    break;
                case 22:
                    startTime = (Timestamp) composite.decodeNullableSerializableElement(descriptor, 22, TimestampSerializer.INSTANCE, startTime);
                    mask |= 4194304;
                    break;
                case 23:
                    endTime = (Timestamp) composite.decodeNullableSerializableElement(descriptor, 23, TimestampSerializer.INSTANCE, endTime);
                    mask |= 8388608;
                    break;
                case 24:
                    viewTime = (Long) composite.decodeNullableSerializableElement(descriptor, 24, LongSerializer.INSTANCE, viewTime);
                    mask |= 16777216;
                    break;
                case 25:
                    // view_rate is the single Int element; 24 and 26 are Longs.
                    viewRate = (Integer) composite.decodeNullableSerializableElement(descriptor, 25, IntSerializer.INSTANCE, viewRate);
                    mask |= 33554432;
                    break;
                case 26:
                    viewableTime = (Long) composite.decodeNullableSerializableElement(descriptor, 26, LongSerializer.INSTANCE, viewableTime);
                    mask |= 67108864;
                    break;
                default:
                    // Any index other than -1 and 0 to 26 goes to throwUnknownField; the return
                    // null after it runs only if that call returns.
                    KeyApiFactory.throwUnknownField(decodeElementIndex);
                    return null;
            }
        }
        composite.endStructure(descriptor);
        // The mask goes first, so EndEvent receives which elements were present along with their
        // values.
        return new EndEvent(mask, actionId, ts, service, optType, applicationSession, aid, appType, appVersion, connectionType, extension, extensionVersion, os, osVersion, sdk, sdkVersion, contentId, idType, ssJoinId, ssJoinIdType, elementId, mtestId, viewSession, startTime, endTime, viewTime, viewRate, viewableTime);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The cast requires obj to be an EndEvent.
        EndEvent event = (EndEvent) obj;
        SchemaDescriptor descriptor = TypelessViewEndSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // Elements 0 to 14 are not encoded below; writeSelf receives the event, encoder and
        // descriptor before indices 15 to 26 are written.
        AnalyticsEvent.writeSelf(event, composite, descriptor);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The indices and serializers here mirror childSerializers for 15 to 26; the nullable
        // encode lets these fields be null.
        composite.encodeNullableSerializableElement(descriptor, 15, stringSerializer, event.contentID);
        composite.encodeNullableSerializableElement(descriptor, 16, stringSerializer, event.contentIDType);
        composite.encodeNullableSerializableElement(descriptor, 17, stringSerializer, event.ssJoinID);
        composite.encodeNullableSerializableElement(descriptor, 18, stringSerializer, event.ssJoinIDType);
        composite.encodeNullableSerializableElement(descriptor, 19, stringSerializer, event.elementID);
        composite.encodeNullableSerializableElement(descriptor, 20, stringSerializer, event.mtestID);
        // viewSession uses the non-nullable encode, matching its non-nullable decode at index 21.
        composite.encodeSerializableElement(descriptor, 21, UuidSerializer.INSTANCE, event.viewSession);
        TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
        // startTime and endTime may be null; both use the nullable encode with the timestamp
        // serializer.
        composite.encodeNullableSerializableElement(descriptor, 22, timestampSerializer, event.startTime);
        composite.encodeNullableSerializableElement(descriptor, 23, timestampSerializer, event.endTime);
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        composite.encodeNullableSerializableElement(descriptor, 24, longSerializer, event.viewTime);
        composite.encodeNullableSerializableElement(descriptor, 25, IntSerializer.INSTANCE, event.viewRate);
        composite.encodeNullableSerializableElement(descriptor, 26, longSerializer, event.viewableTime);
        // endStructure must follow the last element, pairing with beginStructure above.
        composite.endStructure(descriptor);
    }
}
