/*
 * Models the analytics event named view_content_detail_start. It carries content identifiers and a
 * view-session UUID on top of the common fields held by ContentEventBase. One constructor fills
 * every field from a flags mask plus serialized values and fails when required bits are missing.
 * The other derives the fields from a CardLayoutState's positionSpec, id and timestamp. toJson
 * encodes the event through Companion's serializer, and equals, hashCode and toString cover only
 * the seven content fields.
 */
package unnamed;

import java.util.UUID;

@SerializableModel
public final class ContentDetailStart extends ContentEventBase {
    /**
     * Supplies the serializer that toJson passes to the shared JSON encoder.
     */
    public static final ContentEventCompanion Companion = new ContentEventCompanion();
    public final String contentId;
    public final String contentIdType;
    public final String ssJoinId;
    public final String ssJoinIdType;
    public final String elementId;
    public final String mTestId;
    public final UUID viewSession;
    /**
     * Not final; in this class only the CardLayoutState constructor assigns it, and
     * getActionTimestamp reads it back.
     */
    public EventTimestamp actionTimestamp;

    public ContentDetailStart(int flags, String id, EventTimestamp actionTimestamp, String eventName, EventType2 eventType, UUID pageInstanceId, String pageName, String pageType, String pageId, String pageUrl, String referrer, String appName, String appId, String appType, String appVersion, String platform, String contentId, String contentIdType, String ssJoinId, String ssJoinIdType, String elementId, String mTestId, UUID viewSession) {
        super(flags, id, actionTimestamp, eventName, eventType, pageInstanceId, pageName, pageType, pageId, pageUrl, referrer, appName, appId, appType, appVersion, platform);
        // Every bit of the mask 4161537 must be set in flags. If any is clear, throwMissingFields
        // reports the gap against the event serializer's descriptor, and throw null keeps control
        // from reaching the field assignments.
        if (4161537 != (flags & 4161537)) {
            SerializationErrors.throwMissingFields(flags, 4161537, ContentEventSerializer.INSTANCE.getDescriptor());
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

    public ContentDetailStart(CardLayoutState cardLayoutState) {
        // The base class receives only the event name; the content fields and the timestamp come
        // from the layout state.
        super("view_content_detail_start");
        // Dereferences cardLayoutState, so a null argument fails with NullPointerException before
        // any field is read.
        cardLayoutState.getClass();
        ContentDetails positionSpec = cardLayoutState.positionSpec;
        String contentId = positionSpec.contentId;
        String contentIdType = positionSpec.contentIdType;
        String ssJoinId = positionSpec.ssJoinId;
        String ssJoinIdType = positionSpec.ssJoinIdType;
        String elementId = positionSpec.elementId;
        String mTestId = positionSpec.mTestId;
        // The layout state's id becomes the view session, so every event built from the same
        // layout state carries the same viewSession.
        UUID viewSession = cardLayoutState.id;
        this.contentId = contentId;
        this.contentIdType = contentIdType;
        this.ssJoinId = ssJoinId;
        this.ssJoinIdType = ssJoinIdType;
        this.elementId = elementId;
        this.mTestId = mTestId;
        this.viewSession = viewSession;
        EventTimestamp actionTimestamp = cardLayoutState.timestamp;
        // A null timestamp throws here, at construction, rather than later in getActionTimestamp.
        actionTimestamp.getClass();
        this.actionTimestamp = actionTimestamp;
    }

    @Override
    public final JsonPayload toJson() {
        // Touches JsonCompanion.Companion before the shared json instance is used, then encodes
        // this object with Companion's serializer.
        JsonCompanion.Companion.getClass();
        return JsonCompanion.json.encode(Companion.serializer(), this);
    }

    @Override
    public final EventTimestamp getActionTimestamp() {
        // Returns the stored timestamp. When it is null, throwUninitialized reports the property
        // name and throw null ends the path, so a caller never receives null.
        EventTimestamp timestamp = this.actionTimestamp;
        if (timestamp != null) {
            return timestamp;
        }
        ObjectChecks.throwUninitialized("actionTimestamp");
        throw null;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContentDetailStart)) {
            return false;
        }
        ContentDetailStart start = (ContentDetailStart) object;
        if (!ObjectChecks.areEqual(this.contentId, start.contentId)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.contentIdType, start.contentIdType)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.ssJoinId, start.ssJoinId)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.ssJoinIdType, start.ssJoinIdType)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.elementId, start.elementId)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.mTestId, start.mTestId)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.viewSession, start.viewSession)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.contentId;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.contentIdType;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.ssJoinId;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.ssJoinIdType;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.elementId;
        int hashCode5 = (hashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.mTestId;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return this.viewSession.hashCode() + ((hashCode5 + i) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as Start(contentID=a, contentIDType=b, ..., viewSession=uuid); each
        // helper call appends a value and then the next label.
        StringBuilder builder = StringFormat.startBuilder("Start(contentID=", this.contentId, ", contentIDType=", this.contentIdType, ", ssJoinID=");
        StringFormat.appendFields(builder, this.ssJoinId, ", ssJoinIDType=", this.ssJoinIdType, ", elementID=");
        StringFormat.appendFields(builder, this.elementId, ", mTestID=", this.mTestId, ", viewSession=");
        return builder.append(this.viewSession).append(")").toString();
    }
}
