/*
 * Serializable analytics event for the end of a content view. It records the content, join and
 * element IDs, the view session, start and end times, and view-time and rate figures. One
 * constructor takes a bitmask of seen fields and checks it before passing the shared fields to
 * AnalyticsEvent. The other copies everything from a CardLayoutState. toJsonElement encodes the
 * event through the companion serializer, and equals, hashCode and toString cover only the fields
 * declared here.
 */
package unnamed;

import java.util.UUID;

@Serializable2
public final class EndEvent extends AnalyticsEvent {
    public final String contentID;
    public final String contentIDType;
    public final String ssJoinID;
    public final String ssJoinIDType;
    public final String elementID;
    public final String elementIDType;
    public final UUID viewSession;
    public final Timestamp startTime;
    public final Timestamp endTime;
    public final Long viewTime;
    public final Integer viewRate;
    public final Long viewableTime;
    
    /**
     * Mutable, and not among the arguments of the bitmask constructor. Only the CardLayoutState
     * constructor sets it, and reading it while unset makes getActionTimestamp throw.
     */
    public Timestamp actionTimestamp;

    
    /**
     * Provides the serializer() that toJsonElement encodes with.
     */
    public static final EndEventCompanion Companion = new EndEventCompanion();

    public EndEvent(int seenMask, String id, Timestamp timestamp, String location, EventType2 eventType, UUID trackingId, String apiToken, String apiVersion, String appName, String appVersion, String osName, String osVersion, String modelName, String manufacturerName, String language, String environment, String contentID, String contentIDType, String ssJoinID, String ssJoinIDType, String elementID, String elementIDType, UUID viewSession, Timestamp startTime, Timestamp endTime, Long viewTime, Integer viewRate, Long viewableTime) {
        // The expected value equals the mask, so bit 0 and bits 15 through 26 must all be set in
        // seenMask. Otherwise the serializer's descriptor is used to report the missing fields,
        // and the throw null after it stops construction there.
        if (134184961 != (seenMask & 0x7ff8001)) {
            SerializerSupport.throwMissingFields(seenMask, 134184961, EndEventSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        // The super call comes after the check, so the base class is never initialized from an
        // incomplete field set.
        super(seenMask, id, timestamp, location, eventType, trackingId, apiToken, apiVersion, appName, appVersion, osName, osVersion, modelName, manufacturerName, language, environment);
        this.contentID = contentID;
        this.contentIDType = contentIDType;
        this.ssJoinID = ssJoinID;
        this.ssJoinIDType = ssJoinIDType;
        this.elementID = elementID;
        this.elementIDType = elementIDType;
        this.viewSession = viewSession;
        this.startTime = startTime;
        this.endTime = endTime;
        this.viewTime = viewTime;
        this.viewRate = viewRate;
        this.viewableTime = viewableTime;
    }

    @Override
    public final JsonPayload toJsonElement() {
        JsonCodec json = JsonCompanion.json;
        // Encodes with the shared JsonCompanion codec and the companion's serializer, so the JSON
        // shape follows that serializer's descriptor, not toString.
        return json.encodeToElement(Companion.serializer(), this);
    }

    @Override
    public final Timestamp getActionTimestamp() {
        Timestamp timestamp = this.actionTimestamp;
        if (timestamp != null)
            return timestamp;
        // An unset actionTimestamp is treated as an error rather than returned as null.
        Intrinsics.throwUninitializedPropertyAccessException("actionTimestamp");
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof EndEvent))
            return false;

        // Only the twelve fields declared in this class are compared. Base-class fields and
        // actionTimestamp do not affect equality, so events with different ids can still be equal.
        if (!Intrinsics.areEqual(contentID, ((EndEvent) other).contentID))
            return false;
        if (!Intrinsics.areEqual(contentIDType, ((EndEvent) other).contentIDType))
            return false;
        if (!Intrinsics.areEqual(ssJoinID, ((EndEvent) other).ssJoinID))
            return false;
        if (!Intrinsics.areEqual(ssJoinIDType, ((EndEvent) other).ssJoinIDType))
            return false;
        if (!Intrinsics.areEqual(elementID, ((EndEvent) other).elementID))
            return false;
        if (!Intrinsics.areEqual(elementIDType, ((EndEvent) other).elementIDType))
            return false;
        if (!Intrinsics.areEqual(viewSession, ((EndEvent) other).viewSession))
            return false;
        if (!Intrinsics.areEqual(startTime, ((EndEvent) other).startTime))
            return false;
        if (!Intrinsics.areEqual(endTime, ((EndEvent) other).endTime))
            return false;
        if (!Intrinsics.areEqual(viewTime, ((EndEvent) other).viewTime))
            return false;
        if (!Intrinsics.areEqual(viewRate, ((EndEvent) other).viewRate))
            return false;
        return Intrinsics.areEqual(viewableTime, ((EndEvent) other).viewableTime);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, multiplying by 31 each step, and nulls
        // contribute 0. Example: with only contentID set and its hash h, the result is h times 31
        // to the 11th power, with int overflow wrapping.
        int result = contentID == null ? 0 : contentID.hashCode();
        result = result * 31;
        result += contentIDType == null ? 0 : contentIDType.hashCode();
        result = result * 31;
        result += ssJoinID == null ? 0 : ssJoinID.hashCode();
        result = result * 31;
        result += ssJoinIDType == null ? 0 : ssJoinIDType.hashCode();
        result = result * 31;
        result += elementID == null ? 0 : elementID.hashCode();
        result = result * 31;
        result += elementIDType == null ? 0 : elementIDType.hashCode();
        result = result * 31;
        // Unlike the other fields, viewSession is hashed without a null check, so it must be
        // non-null here.
        result += viewSession.hashCode();
        result = result * 31;
        result += startTime == null ? 0 : startTime.hashCode();
        result = result * 31;
        result += endTime == null ? 0 : endTime.hashCode();
        result = result * 31;
        result += viewTime == null ? 0 : viewTime.hashCode();
        result = result * 31;
        result += viewRate == null ? 0 : viewRate.hashCode();
        result = result * 31;
        result += viewableTime == null ? 0 : viewableTime.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The text starts with End( rather than the class name. The DataClassSupport helpers
        // append the labels and values in the order given.
        StringBuilder sb = DataClassSupport.startToString("End(contentID=", contentID, ", contentIDType=", contentIDType, ", ssJoinID=");
        DataClassSupport.appendFields(sb, ssJoinID, ", ssJoinIDType=", ssJoinIDType, ", elementID=");
        DataClassSupport.appendFields(sb, elementID, "", elementIDType, ", viewSession=");
        sb = sb.append(viewSession).append(", startTime=");
        sb = sb.append(startTime).append(", endTime=");
        sb = sb.append(endTime).append(", viewTime=");
        sb = sb.append(viewTime).append(", viewRate=");
        sb = sb.append(viewRate).append(", viewableTime=");
        sb = sb.append(viewableTime).append(")");
        return sb.toString();
    }

    /**
     * Builds an event from UI state. The six IDs come from the state's ContentDetails, while the
     * session, timing fields and actionTimestamp come from the state itself.
     */
    public EndEvent(CardLayoutState cardLayoutState) {
        super(null);
        ContentDetails contentDetails = cardLayoutState.contentDetails;
        this.contentID = contentDetails.contentID;
        this.contentIDType = contentDetails.contentIDType;
        this.ssJoinID = contentDetails.ssJoinID;
        this.ssJoinIDType = contentDetails.ssJoinIDType;
        this.elementID = contentDetails.elementID;
        this.elementIDType = contentDetails.elementIDType;
        this.viewSession = cardLayoutState.viewSession;
        this.startTime = cardLayoutState.startTime;
        this.endTime = cardLayoutState.endTime;
        this.viewTime = cardLayoutState.viewTime;
        this.viewRate = cardLayoutState.viewRate;
        this.viewableTime = cardLayoutState.viewableTime;
        this.actionTimestamp = cardLayoutState.actionTimestamp;
    }
}
