/*
 * Reads and writes a user action log as four elements: data, datalakeSenderID, dataset and
 * project. deserialize accepts the elements in any order, records each one it sees in a bit mask,
 * and passes the mask and values to UserActionConfig. serialize always writes the first three and
 * writes project only when it differs from its default or the encoder asks for defaults.
 */
package unnamed;

public final class UserActionLogSerializer implements GeneratedSerializer {
    public static final UserActionLogSerializer INSTANCE = new UserActionLogSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        JSerializers jSerializers = new JSerializers("jp.co.weltalin.android.yas.useractionlogger.core.useractionlog.UserActionLog", INSTANCE, 4);
        jSerializers.addElement("data", false);
        jSerializers.addElement("datalakeSenderID", false);
        jSerializers.addElement("dataset", false);
        // Only project is registered with true, matching the serialize path that can leave it out.
        jSerializers.addElement("project", true);
        descriptor = jSerializers;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Supplier data = null;
        boolean z = true;
        // Bit mask of elements read: 1 data, 2 datalakeSenderID, 4 dataset, 8 project. For
        // example, input without project ends with i = 1 | 2 | 4 = 7.
        int i = 0;
        String dataset = null;
        String senderId = null;
        String project = null;
        while (z) {
            int i2 = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (i2 == -1) {
                z = false;
            } else if (i2 == 0) {
                // data travels wrapped in SessionWrapper. The prior value is rewrapped and passed
                // in, and the result is unwrapped back to a Supplier, with null kept as null.
                SessionWrapper wrapper = (SessionWrapper) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, SessionWrapperSerializer.INSTANCE, data != null ? new SessionWrapper(data) : null);
                if (wrapper != null) {
                    data = wrapper.value;
                } else {
                    data = null;
                }
                i |= 1;
            } else if (i2 == 1) {
                senderId = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                i |= 2;
            } else if (i2 != 2) {
                if (i2 != 3) {
                    SerializationErrors.unknownField(i2);
                    return null;
                }
                project = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                i |= 8;
            } else {
                dataset = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                i |= 4;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Arguments are the mask followed by the values for element indexes 0 to 3.
        return new UserActionConfig(i, data, senderId, dataset, project);
    }

    @Override
    public final Serializer[] childSerializers() {
        SessionWrapperSerializer sessionSerializer = SessionWrapperSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor's element indexes: the session serializer for 0,
        // then strings for 1 to 3.
        return new Serializer[]{sessionSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        UserActionConfig userActionConfig = (UserActionConfig) obj;
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, SessionWrapperSerializer.INSTANCE, new SessionWrapper(userActionConfig.data));
        compositeEncoder.encodeStringElement(serialDescriptor, 1, userActionConfig.datalakeSenderID);
        compositeEncoder.encodeStringElement(serialDescriptor, 2, userActionConfig.dataset);
        // A project equal to yas_useractionpool is left out unless the encoder asks for defaults.
        if (compositeEncoder.shouldEncodeDefaults(serialDescriptor) || !EqualityUtils.areEqual(userActionConfig.project, "yas_useractionpool")) {
            compositeEncoder.encodeStringElement(serialDescriptor, 3, userActionConfig.project);
        }
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
