/*
 * Holds the common fields of an analytics event and writes them out as fifteen numbered elements,
 * 0 to 14, in writeSelf. One constructor is fed by a generated serializer and uses a bitmask to
 * choose between decoded values and defaults; the other takes only a user id and leaves the
 * remaining fields for the caller to assign. writeSelf throws an uninitialized-property exception
 * naming the field if any required field is still null. toJsonElement sends the event through
 * AnalyticsEventSerializer. The defaulted values for source, loggerName and osName are left out of
 * the output unless the encoder asks for defaults.
 */
package unnamed;

import java.util.UUID;

@Serializable2
public abstract class AnalyticsEvent {

    /**
     * These non-final fields are filled in after construction when the user-id constructor is
     * used; writeSelf rejects each of them left null, except extra, which may stay null.
     */
    public String connectionType;
    public String extensionVersion;
    public String sdk;
    public String sdkVersion;
    public EventType2 optType;
    public String extra;
    public String osVersion;
    public UUID appSessionId;

    /**
     * userId is the only element that writeSelf encodes as nullable, so an event with a null id
     * still serializes.
     */
    public final String userId;

    public Timestamp timestamp;

    public String service;

    public String applicationId;
    public final String source;
    public final String loggerName;
    public final String osName;

    // Used by the generated serializer; the bits of seen tell which defaulted fields were decoded.
    public AnalyticsEvent(int seen, String userId, Timestamp timestamp, String service, EventType2 optType,
            UUID appSessionId, String applicationId, String source, String extra, String connectionType,
            String loggerName, String extensionVersion, String osName, String osVersion, String sdk,
            String sdkVersion) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.service = service;
        this.optType = optType;
        this.appSessionId = appSessionId;
        this.applicationId = applicationId;
        // Each mask bit is 1 shifted by the element index that writeSelf uses for that field: 0x40
        // is source (6), 0x80 is extra (7), 0x200 is loggerName (9) and 0x800 is osName (11). For
        // example, seen = 0x40 keeps the decoded source but gives extra null and the default
        // logger name and OS name.
        if ((seen & 0x40) == 0) {
            this.source = "app";
        } else {
            this.source = source;
        }
        if ((seen & 0x80) == 0) {
            this.extra = null;
        } else {
            this.extra = extra;
        }
        this.connectionType = connectionType;
        if ((seen & 0x200) == 0) {
            this.loggerName = "YASUserActionLogger-Android";
        } else {
            this.loggerName = loggerName;
        }
        this.extensionVersion = extensionVersion;
        if ((seen & 0x800) == 0) {
            this.osName = "android";
        } else {
            this.osName = osName;
        }
        this.osVersion = osVersion;
        this.sdk = sdk;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Only userId and the three defaulted finals are set here; every other field is null until
     * assigned, and writeSelf throws on the required ones.
     */
    public AnalyticsEvent(String str) {
        this.userId = str;
        this.source = "app";
        this.loggerName = "YASUserActionLogger-Android";
        this.osName = "android";
    }

    /**
     * Encodes through the shared JsonCompanion.json instance, so output settings such as whether
     * defaults are written come from that instance.
     */
    public JsonPayload toJsonElement() {
        return JsonCompanion.json.encodeToJsonElement(AnalyticsEventSerializer.Companion.serializer(), this);
    }

    /**
     * Builds a new Timestamp from the wall-clock milliseconds; it does not assign the timestamp
     * field.
     */
    public Timestamp currentTimestamp() {
        long currentTime = System.currentTimeMillis();
        return new Timestamp(currentTime);
    }

    public static final LazyLoader lazySerializer;

    static {
        lazySerializer = WeatherUtils.createStrategy(LazyMode.PUBLICATION, new KindedSupplier((byte) 1)
        );
    }

    /**
     * Element indices must match the order in serialDesc. Required fields are checked in encoding
     * order, so an event missing several of them fails on the first one, after earlier elements
     * have already been written to output.
     */
    public static final void writeSelf(AnalyticsEvent self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeNullableSerializableElement(
                serialDesc,
                0,
                UserIdSerializer.INSTANCE,
                self.userId != null ? new StringValue(self.userId) : null
        );

        // The throw null after the helper call ends the branch, so the encode below is never
        // reached with a null timestamp; the same pattern guards each required field.
        Timestamp timestamp = self.timestamp;
        if (timestamp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ts");
            throw null;
        }
        output.encodeSerializableElement(serialDesc, 1, TimestampSerializer.INSTANCE, timestamp);

        String service = self.service;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        output.encodeStringElement(serialDesc, 2, service);

        EventType2 optType = self.optType;
        if (optType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optType");
            throw null;
        }
        output.encodeSerializableElement(serialDesc, 3, ServiceTypeSerializer.INSTANCE, optType);

        UUID appSessionId = self.appSessionId;
        if (appSessionId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appSessionID");
            throw null;
        }
        output.encodeSerializableElement(serialDesc, 4, UuidSerializer.INSTANCE, appSessionId);

        String applicationId = self.applicationId;
        if (applicationId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationID");
            throw null;
        }
        output.encodeStringElement(serialDesc, 5, applicationId);


        // Defaulted elements are skipped unless the encoder wants defaults or the value differs.
        // With source "app" and defaults off, element 6 is not written at all, and a decoder then
        // falls back to "app" because bit 0x40 stays clear.
        if (output.shouldEncodeElementDefault(serialDesc) || !Intrinsics.areEqual(self.source, "app")) {
            output.encodeStringElement(serialDesc, 6, self.source);
        }

        // extra defaults to null, so it is written only when it is set or when defaults are
        // requested.
        if (output.shouldEncodeElementDefault(serialDesc)
                || self.extra != null) {
            output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    StringSerializer.INSTANCE,
                    self.extra
            );
        }

        String connectionType = self.connectionType;
        if (connectionType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connectionType");
            throw null;
        }
        output.encodeStringElement(serialDesc, 8, connectionType);

        if (output.shouldEncodeElementDefault(serialDesc)
                || !Intrinsics.areEqual(self.loggerName, "YASUserActionLogger-Android")) {
            output.encodeStringElement(serialDesc, 9, self.loggerName);
        }

        String extensionVersion = self.extensionVersion;
        if (extensionVersion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extensionVer");
            throw null;
        }
        output.encodeStringElement(serialDesc, 10, extensionVersion);

        if (output.shouldEncodeElementDefault(serialDesc)
                || !Intrinsics.areEqual(self.osName, "android")) {
            output.encodeStringElement(serialDesc, 11, self.osName);
        }

        String osVersion = self.osVersion;
        if (osVersion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("osVer");
            throw null;
        }
        output.encodeStringElement(serialDesc, 12, osVersion);

        String sdk = self.sdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdk");
            throw null;
        }
        output.encodeStringElement(serialDesc, 13, sdk);

        String sdkVersion = self.sdkVersion;
        if (sdkVersion == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdkVer");
            throw null;
        }
        output.encodeStringElement(serialDesc, 14, sdkVersion);
    }
    public static final AnalyticsEventCompanion Companion = new AnalyticsEventCompanion();
}
