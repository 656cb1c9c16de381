/*
 * Analytics "pageview" event that can be serialized. It adds a screen name, a noPv flag and six
 * optional ids to the base event fields. The deserialization constructor uses the bitmask seen to
 * learn which parameters were present. It requires some of them, and it sets the rest to false or
 * null when absent. The second constructor builds an event in code from only a screen name and a
 * test id. toJsonElement encodes the event with the class serializer through a lazily made format.
 */
package unnamed;

import java.util.UUID;

@Serializable2
public final class PageviewEvent extends AnalyticsEvent {

    /**
     * Supplies the serializer that toJsonElement encodes with.
     */
    private static final SerializerHolder18 Companion = new SerializerHolder18();
    /**
     * Lazy holder for the JSON format that toJsonElement uses.
     */
    public static final FallbackTaskDelegate serializerLazy = CornerTreatment.b(new StoreDefaults((byte) 11));
    public final String screenName;
    public final boolean noPv;
    public final String contentId;
    public final String contentIdType;
    public final String ssJoinId;
    public final String ssJoinIdType;
    public final String testId;
    public final String hierarchyId;

    public PageviewEvent(int seen, String userId, Timestamp timestamp, String service, EventType2 optType, UUID appSessionId, String applicationId, String source, String extra, String connectionType, String loggerName, String extensionVersion, String osName, String osVersion, String sdk, String sdkVersion, String screenName, boolean noPv, String contentId, String contentIdType, String ssJoinId, String ssJoinIdType, String testId, String hierarchyId) {
        // 0x8001 needs bits 0 and 15 both set. Bits 16 to 22 guard noPv through hierarchyId in
        // parameter order, which makes bit 15 screenName, and this constructor copies screenName
        // without a check.
        if (32769 != (seen & 0x8001)) {
            // A missing required bit is reported through Boxing.J, using the serializer's
            // descriptor.
            Boxing.J(seen, 32769, PageviewEventSerializer.INSTANCE.e());
            throw null;
        }
        // The same mask goes to the base constructor, which handles the first sixteen parameters.
        super(seen, userId, timestamp, service, optType, appSessionId, applicationId, source, extra, connectionType, loggerName, extensionVersion, osName, osVersion, sdk, sdkVersion);
        this.screenName = screenName;
        // If seen is 0x8001 | 0x20000, only contentId is kept from the optional values, noPv
        // becomes false and the other five ids become null.
        this.noPv = (0x10000 & seen) == 0 ? false : noPv;
        if ((0x20000 & seen) == 0) {
            this.contentId = null;
        } else {
            this.contentId = contentId;
        }
        if ((0x40000 & seen) == 0) {
            this.contentIdType = null;
        } else {
            this.contentIdType = contentIdType;
        }
        if ((0x80000 & seen) == 0) {
            this.ssJoinId = null;
        } else {
            this.ssJoinId = ssJoinId;
        }
        if ((0x100000 & seen) == 0) {
            this.ssJoinIdType = null;
        } else {
            this.ssJoinIdType = ssJoinIdType;
        }
        if ((0x200000 & seen) == 0) {
            this.testId = null;
        } else {
            this.testId = testId;
        }
        if ((seen & 0x400000) == 0) {
            this.hierarchyId = null;
            return;
        }
        this.hierarchyId = hierarchyId;
    }

    @Override
    public final JsonPayload toJsonElement() {
        JsonFormat format = PageviewEvent.serializerLazy;
        format.getClass();
        return format.b(Companion.serializer(), this);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageviewEvent)) {
            return false;
        }
        PageviewEvent other = (PageviewEvent) o;
        // Intrinsics.d is used for the null-tolerant comparisons, and it also covers the six
        // nullable ids below.
        if (!Intrinsics.d(screenName, other.screenName)) {
            return false;
        }
        if (this.noPv != other.noPv) {
            return false;
        }
        if (!Intrinsics.d(contentId, other.contentId)) {
            return false;
        }
        if (!Intrinsics.d(contentIdType, other.contentIdType)) {
            return false;
        }
        if (!Intrinsics.d(ssJoinId, other.ssJoinId)) {
            return false;
        }
        if (!Intrinsics.d(ssJoinIdType, other.ssJoinIdType)) {
            return false;
        }
        if (!Intrinsics.d(testId, other.testId)) {
            return false;
        }
        if (!Intrinsics.d(hierarchyId, other.hierarchyId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // screenName is dereferenced directly, so it must not be null here, while each null
        // optional id adds 0 before the next multiply by 31.
        int hash = HashUtils.b(screenName.hashCode() * 31, 31, noPv);
        String contentId = this.contentId;
        int i = (hash + (contentId == null ? 0 : contentId.hashCode())) * 31;
        String contentIdType = this.contentIdType;
        int i2 = (i + (contentIdType == null ? 0 : contentIdType.hashCode())) * 31;
        String ssJoinId = this.ssJoinId;
        int i3 = (i2 + (ssJoinId == null ? 0 : ssJoinId.hashCode())) * 31;
        String ssJoinIdType = this.ssJoinIdType;
        int hashCode = (i3 + (ssJoinIdType == null ? 0 : ssJoinIdType.hashCode())) * 31;
        String testId = this.testId;
        int hashCode2 = (hashCode + (testId == null ? 0 : testId.hashCode())) * 31;
        String hierarchyId = this.hierarchyId;
        return hashCode2 + (hierarchyId == null ? 0 : hierarchyId.hashCode());
    }

    @Override
    public final String toString() {
        // The labels in the text differ from the field names, for example contentID and mTestID.
        StringBuilder builder = new StringBuilder("Pageview(screenName=");
        builder.append(screenName);
        builder.append(", noPv=");
        builder.append(noPv);
        builder.append(", contentID=");
        StringFormat.z(builder, contentId, ", contentIDType=", contentIdType, ", ssJoinID=");
        StringFormat.z(builder, ssJoinId, ", ssJoinIDType=", ssJoinIdType, ", mTestID=");
        return StringFormat.q(builder, testId, ", hierarchyID=", hierarchyId, ")");
    }

    /**
     * Builds an event in code with type "pageview". noPv is false and every id except testId is
     * null.
     */
    public PageviewEvent(String screenName, String testId) {
        super("pageview");
        this.screenName = screenName;
        this.noPv = false;
        this.contentId = null;
        this.contentIdType = null;
        this.ssJoinId = null;
        this.ssJoinIdType = null;
        this.testId = testId;
        this.hierarchyId = null;
    }
}
