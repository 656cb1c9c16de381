/*
 * Server event for the end of a content view session, holding content identifiers, the view
 * session UUID, start and end timestamps, view time, a rate and the action moment. It is built
 * from a CardLayoutState, or through the bitmask constructor the serializer uses. toEventPayload
 * encodes it with the shared JSON format and the companion's serializer. equals, hashCode and
 * toString cover the eleven content fields and leave out actionTimestamp and all superclass state.
 */
package unnamed;

import java.util.UUID;

@SerializableClass
public final class ContentEndEvent extends ServerEvent {

    /**
     * Supplies the serializer that toEventPayload hands to the JSON format.
     */
    public static final ContentEndEventCompanion Companion = new ContentEndEventCompanion();

    public final String contentID;

    public final String contentIDType;

    public final String elementID;

    public final Timestamp endTime;

    public final String mTestID;

    public final String ssJoinID;

    public final String ssJoinIDType;

    public final Timestamp startTime;

    /**
     * hashCode calls hashCode on this without a null check, so it must be set for hashing to work.
     */
    public final UUID viewSession;

    public final Long viewTime;

    public final Integer viewRate;

    /**
     * Not final and not part of equality; the bitmask constructor leaves it null, so
     * getActionTimestamp throws until it is assigned.
     */
    public Timestamp actionTimestamp;

    @Override
    public final JsonPayload toEventPayload() {
        JsonFormat format = JsonCompanion.format;
        return format.encode(Companion.serializer(), this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentEndEvent)) {
            return false;
        }
        ContentEndEvent contentEndEvent = (ContentEndEvent) obj;
        // Each of the eleven fields is compared null-safely, and the first mismatch ends the check
        // with false.
        if (!Intrinsics.areEqual(this.contentID, contentEndEvent.contentID) || !Intrinsics.areEqual(this.contentIDType, contentEndEvent.contentIDType) || !Intrinsics.areEqual(this.ssJoinID, contentEndEvent.ssJoinID) || !Intrinsics.areEqual(this.ssJoinIDType, contentEndEvent.ssJoinIDType) || !Intrinsics.areEqual(this.elementID, contentEndEvent.elementID) || !Intrinsics.areEqual(this.mTestID, contentEndEvent.mTestID) || !Intrinsics.areEqual(this.viewSession, contentEndEvent.viewSession) || !Intrinsics.areEqual(this.startTime, contentEndEvent.startTime) || !Intrinsics.areEqual(this.endTime, contentEndEvent.endTime) || !Intrinsics.areEqual(this.viewTime, contentEndEvent.viewTime) || !Intrinsics.areEqual(this.viewRate, contentEndEvent.viewRate)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.contentID;
        int iHashCode = 0;
        int i = 0;
        // Standard 31-multiplier chain over the eleven fields in equals order, nulls counting 0
        // and overflow wrapping; with only viewSession set to hash v the result is v times 31^4,
        // 923521v.
        int i2 = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.contentIDType;
        int iHashCode2 = (i2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.ssJoinID;
        int iHashCode3 = (iHashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.ssJoinIDType;
        int iHashCode4 = (iHashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.elementID;
        int iHashCode5 = (iHashCode4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.mTestID;
        if (str6 != null) {
            i = str6.hashCode();
        }
        // viewSession is folded in after mTestID: (previous + mTestID hash) times 31, plus the
        // viewSession hash, times 31 again.
        int iHashCode6 = (this.viewSession.hashCode() + ((iHashCode5 + i) * 31)) * 31;
        Timestamp timestamp = this.startTime;
        int iHashCode7 = (iHashCode6 + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        Timestamp timestamp2 = this.endTime;
        int iHashCode8 = (iHashCode7 + (timestamp2 == null ? 0 : timestamp2.hashCode())) * 31;
        Long l = this.viewTime;
        int iHashCode9 = (iHashCode8 + (l == null ? 0 : l.hashCode())) * 31;
        Integer num = this.viewRate;
        if (num != null) {
            iHashCode = num.hashCode();
        }
        return iHashCode9 + iHashCode;
    }

    @Override
    public final String toString() {
        String str = this.contentID;
        String str2 = this.contentIDType;
        String str3 = this.ssJoinID;
        String str4 = this.ssJoinIDType;
        String str5 = this.elementID;
        String str6 = this.mTestID;
        UUID uuid = this.viewSession;
        Timestamp timestamp = this.startTime;
        Timestamp timestamp2 = this.endTime;
        Long l = this.viewTime;
        Integer num = this.viewRate;
        // Output starts with "End(" rather than the class name; labels and values are appended in
        // field order up to the closing parenthesis.
        StringBuilder sbNewBuilder = StringFormat.newBuilder("End(contentID=", str, ", contentIDType=", str2, ", ssJoinID=");
        StringFormat.appendFields(sbNewBuilder, str3, ", ssJoinIDType=", str4, ", elementID=");
        StringFormat.appendFields(sbNewBuilder, str5, ", mTestID=", str6, ", viewSession=");
        sbNewBuilder.append(uuid);
        sbNewBuilder.append(", startTime=");
        sbNewBuilder.append(timestamp);
        sbNewBuilder.append(", endTime=");
        sbNewBuilder.append(timestamp2);
        sbNewBuilder.append(", viewTime=");
        sbNewBuilder.append(l);
        sbNewBuilder.append(", viewRate=");
        sbNewBuilder.append(num);
        sbNewBuilder.append(")");
        return sbNewBuilder.toString();
    }

    @Override
    public final Timestamp getActionTimestamp() {
        // Returns the stored timestamp, or throws through the uninitialized-property helper when
        // none was set.
        Timestamp timestamp = this.actionTimestamp;
        if (timestamp != null) {
            return timestamp;
        }
        Intrinsics.throwUninitialized("actionTimestamp");
        throw null;
    }

    private static int checkRequiredFields(int i) {
        // Passes only when every bit of the required mask is also set in i; otherwise it raises a
        // missing-field error naming this event's descriptor.
        if (67076097 != (i & 67076097)) {
            Boxing.throwMissingField(i, 67076097, ViewContentDigestEndSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // Returns i unchanged so the check can run inline inside the super call.
        return i;
    }

    public ContentEndEvent(int i, String str, Timestamp timestamp, String str2, EventType eventType, UUID uuid, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, String str17, String str18, UUID uuid2, Timestamp timestamp2, Timestamp timestamp3, Long l, Integer num) {
        // Runs only after the check in checkRequiredFields, so no partial event is built when a required field is absent.
        super(checkRequiredFields(i), str, timestamp, str2, eventType, uuid, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12);
        // The eleven trailing arguments fill the content fields in order, after the sixteen that
        // go to the superclass.
        this.contentID = str13;
        this.contentIDType = str14;
        this.ssJoinID = str15;
        this.ssJoinIDType = str16;
        this.elementID = str17;
        this.mTestID = str18;
        this.viewSession = uuid2;
        this.startTime = timestamp2;
        this.endTime = timestamp3;
        this.viewTime = l;
        this.viewRate = num;
    }

    /**
     * Builds the event from a layout state; "view_content_digest_end" is the event name handed to
     * the superclass.
     */
    public ContentEndEvent(CardLayoutState cardLayoutState) {
        super("view_content_digest_end");
        // Identifiers come from the state's positionSpec; session id, times, duration (as
        // viewTime) and zIndex (as viewRate) come from the state itself.
        ContentDetails contentDetails = cardLayoutState.positionSpec;
        String str = contentDetails.contentID;
        String str2 = contentDetails.contentIDType;
        String str3 = contentDetails.ssJoinID;
        String str4 = contentDetails.ssJoinIDType;
        String str5 = contentDetails.elementID;
        String str6 = contentDetails.mTestID;
        UUID uuid = cardLayoutState.id;
        Timestamp timestamp = cardLayoutState.start;
        Timestamp timestamp2 = cardLayoutState.end;
        Long l = cardLayoutState.duration;
        Integer num = cardLayoutState.zIndex;
        this.contentID = str;
        this.contentIDType = str2;
        this.ssJoinID = str3;
        this.ssJoinIDType = str4;
        this.elementID = str5;
        this.mTestID = str6;
        this.viewSession = uuid;
        this.startTime = timestamp;
        this.endTime = timestamp2;
        this.viewTime = l;
        this.viewRate = num;
        // Copying the state's action timestamp lets getActionTimestamp answer for events built
        // this way, provided the state's value is non-null.
        Timestamp timestamp3 = cardLayoutState.actionTimestamp;
        this.actionTimestamp = timestamp3;
    }
}
