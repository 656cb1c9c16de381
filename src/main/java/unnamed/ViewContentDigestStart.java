/*
 * Server event named view_content_digest_start that carries content and element identifiers plus a
 * view-session UUID. It is built in one of two ways: from a CardLayoutState, copying the
 * identifiers from its positionSpec along with its id and timestamp, or by deserialization through
 * the constructor that takes the seen mask. encode turns the event into a JSON payload using the
 * strict format. equals, hashCode and toString look only at the seven fields declared here, not at
 * anything ServerEvent holds.
 */
package unnamed;

import java.util.UUID;

@Serializable2
public final class ViewContentDigestStart extends ServerEvent {
    public final String contentId;

    public final String contentIdType;

    public final String ssJoinId;

    public final String ssJoinIdType;

    public final String elementId;

    public final String mTestId;

    /**
     * hashCode calls this field's hashCode directly, so it must be non-null, unlike the six
     * strings above it.
     */
    public final UUID viewSession;
    /**
     * Separate from the timestamp handed to ServerEvent. Of the two constructors, only the
     * CardLayoutState one assigns it, and getActionTimestamp throws while it is null.
     */
    public Timestamp actionTimestamp;
    /**
     * Supplies the serializer that encode passes to the JSON format.
     */
    public static final SubChoiceSerializerProvider Companion = new SubChoiceSerializerProvider();

    public ViewContentDigestStart(final int seen, final String eventName, final Timestamp actionTimestamp, final String sourceName, final EventType2 eventType, final UUID eventId, final String platform, final String appVersion, final String osVersion, final String deviceName, final String locale, final String bucket, final String pageId, final String pageName, final String subPageName, final String serverName, final String contentId, final String contentIdType, final String ssJoinId, final String ssJoinIdType, final String elementId, final String mTestId, final UUID viewSession) {
        super(seen, eventName, actionTimestamp, sourceName, eventType, eventId, platform, appVersion, osVersion, deviceName, locale, bucket, pageId, pageName, subPageName, serverName);
        // Required-field check. 4161537 is 0x3F8001, which is bit 0 plus bits 15 to 21; in
        // parameter order these are eventName and contentId through viewSession. For example, seen
        // = 1 gives 1 & 0x3F8001 = 1, which is not the mask, so throwMissingFields reports what is
        // missing. The other fourteen bits may be clear.
        if (4161537 != (seen & 0x3F8001)) {
            SerializationErrors.throwMissingFields(seen, 4161537, ViewContentDigestStartSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields ever returned, throw null would raise a NullPointerException,
            // so construction never continues past a failed check.
            throw null;
        }
        this.contentId = contentId;
        this.contentIdType = contentIdType;
        this.ssJoinId = ssJoinId;
        this.ssJoinIdType = ssJoinIdType;
        this.elementId = elementId;
        this.mTestId = mTestId;
        this.viewSession = viewSession;
    }

    @Override
    public JsonPayload encode() {
        final JsonFormat strict = JsonCompanion.strict;
        // Encodes this object with the serializer from Companion; the payload's shape is whatever
        // that serializer defines.
        return strict.encodeToPayload(Companion.serializer(), this);
    }

    @Override
    public Timestamp getActionTimestamp() {
        final Timestamp actionTimestamp = this.actionTimestamp;
        if (actionTimestamp != null) {
            return actionTimestamp;
        }
        // A null field is reported as an uninitialized property instead of being returned.
        Intrinsics.throwUninitializedPropertyAccessException("actionTimestamp");
        throw null;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only the seven fields declared in this class are compared, so two events that differ
        // only in actionTimestamp or in ServerEvent data are equal.
        if (!(other instanceof ViewContentDigestStart viewContentDigestStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentId, viewContentDigestStart.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentIdType, viewContentDigestStart.contentIdType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ssJoinId, viewContentDigestStart.ssJoinId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ssJoinIdType, viewContentDigestStart.ssJoinIdType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.elementId, viewContentDigestStart.elementId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mTestId, viewContentDigestStart.mTestId)) {
            return false;
        }
        return Intrinsics.areEqual(this.viewSession, viewContentDigestStart.viewSession);
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold over the same seven fields as equals, with a null
        // string counting as 0. For example, if all six strings are null, every step yields (0 +
        // 0) * 31 = 0, so the result is just viewSession.hashCode().
        final String contentId = this.contentId;
        // This starting 0 also serves as mTestId's null case, which is why that field has no else
        // branch.
        int hashCode = 0;
        int hashCode2;
        if (contentId == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = contentId.hashCode();
        }
        final int n = hashCode2 * 31;
        final String contentIdType = this.contentIdType;
        int hashCode3;
        if (contentIdType == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = contentIdType.hashCode();
        }
        final int n2 = (n + hashCode3) * 31;
        final String ssJoinId = this.ssJoinId;
        int hashCode4;
        if (ssJoinId == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = ssJoinId.hashCode();
        }
        final int n3 = (n2 + hashCode4) * 31;
        final String ssJoinIdType = this.ssJoinIdType;
        int hashCode5;
        if (ssJoinIdType == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = ssJoinIdType.hashCode();
        }
        final int n4 = (n3 + hashCode5) * 31;
        final String elementId = this.elementId;
        int hashCode6;
        if (elementId == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = elementId.hashCode();
        }
        final int n5 = (n4 + hashCode6) * 31;
        final String mTestId = this.mTestId;
        if (mTestId != null) {
            hashCode = mTestId.hashCode();
        }
        return (n5 + hashCode) * 31 + this.viewSession.hashCode();
    }

    @Override
    public String toString() {
        final String contentId = this.contentId;
        final String contentIdType = this.contentIdType;
        final String ssJoinId = this.ssJoinId;
        final String ssJoinIdType = this.ssJoinIdType;
        final String elementId = this.elementId;
        final String mTestId = this.mTestId;
        final UUID viewSession = this.viewSession;
        // The label is Start, and the field names are spelled with ID rather than as the Java
        // fields are named.
        final StringBuilder sb = new StringBuilder("Start(contentID=");
        sb.append(contentId);
        sb.append(", contentIDType=");
        sb.append(contentIdType);
        sb.append(", ssJoinID=");
        sb.append(ssJoinId);
        sb.append(", ssJoinIDType=");
        sb.append(ssJoinIdType);
        sb.append(", elementID=");
        sb.append(elementId);
        sb.append(", mTestID=");
        sb.append(mTestId);
        sb.append(", viewSession=");
        sb.append(viewSession);
        sb.append(")");
        return sb.toString();
    }

    public ViewContentDigestStart(final CardLayoutState cardLayoutState) {
        // Fixed event name passed to ServerEvent. The other ServerEvent properties are left to its
        // one-argument constructor.
        super("view_content_digest_start");
        // All six identifiers come from positionSpec. equals and hashCode accept null for each of
        // them.
        final ContentDetails positionSpec = cardLayoutState.positionSpec;
        final String contentId = positionSpec.contentId;
        final String contentIdType = positionSpec.contentIdType;
        final String ssJoinId = positionSpec.ssJoinId;
        final String ssJoinIdType = positionSpec.ssJoinIdType;
        final String elementId = positionSpec.elementId;
        final String mTestId = positionSpec.mTestId;
        final UUID id = cardLayoutState.id;
        final Timestamp actionTimestamp = cardLayoutState.actionTimestamp;
        this.contentId = contentId;
        this.contentIdType = contentIdType;
        this.ssJoinId = ssJoinId;
        this.ssJoinIdType = ssJoinIdType;
        this.elementId = elementId;
        this.mTestId = mTestId;
        // The card state's id becomes the view session, so events built from the same card state
        // share it.
        this.viewSession = id;
        this.actionTimestamp = actionTimestamp;
    }
}
