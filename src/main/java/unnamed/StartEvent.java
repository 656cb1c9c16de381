/*
 * Event for a content start action. It adds content, position and test ids and a view-session UUID
 * to the ActionEvent fields. One constructor serves deserialization and checks a seen-fields mask.
 * The other builds the event from a CardLayoutState and also sets actionTimestamp. toEntity turns
 * the event into a JSON element with the companion's serializer. equals, hashCode and toString
 * cover only the seven fields declared here.
 */
package unnamed;

import java.util.Objects;
import java.util.UUID;

@Serializable2
public final class StartEvent extends ActionEvent {
  
  public static final StartEventCompanion Companion = new StartEventCompanion();
  
  /**
   * コンテンツID
   */
  public final String contentID;
  /**
   * コンテンツIDタイプ
   */
  public final String contentIDType;
  public final String ssJoinID;
  public final String ssJoinIDType;
  /**
   * 該当位置ID
   */
  public final String elementID;
  /**
   * mTESTID
   */
  public final String mTestID;
  public final UUID viewSession;
  
  /**
   * The deserializing constructor leaves this null, so it must be assigned before
   * getActionTimestamp is called.
   */
  public Timestamp actionTimestamp;
  
  public StartEvent(
      int seen0,
      String eventID,
      Timestamp eventTimestamp,
      String eventName,
      EventType2 eventType,
      UUID pageSession,
      String productName,
      String productId,
      String appVer,
      String sdid,
      String osVer,
      String brand,
      String model,
      String adsUserId,
      String searchAdsIds,
      String vert,
      String contentID,
      String contentIDType,
      String ssJoinID,
      String ssJoinIDType,
      String elementID,
      String mTestID,
      UUID viewSession
  ) {
    // Every bit of the required mask must be set in seen0. Otherwise pv6.J is given the mask and
    // the descriptor, and the throw ends construction.
    if (4161537 != (seen0 & 4161537)) {
      pv6.J(seen0, 4161537, StartEventSerializer.INSTANCE.e());
      throw null;
    }
    super(seen0, eventID, eventTimestamp, eventName, eventType, pageSession, productName, productId, appVer, sdid, osVer, brand, model, adsUserId, searchAdsIds, vert);
    this.contentID = contentID;
    this.contentIDType = contentIDType;
    this.ssJoinID = ssJoinID;
    this.ssJoinIDType = ssJoinIDType;
    this.elementID = elementID;
    this.mTestID = mTestID;
    this.viewSession = viewSession;
  }
  
  @Override
  public final JsonPayload toEntity() {
    return LogEvent.json.toJsonElement(StartEvent.Companion.serializer(), this);
  }
  
  public StartEvent(CardLayoutState data) {
    // The base receives null. The content and position ids come from the state's positionSpec, the
    // view session from its id, and the action time from its timestamp.
    super(null);
    ContentDetails positionSpec = data.positionSpec;
    String contentID = positionSpec.contentID;
    String contentIDType = positionSpec.contentIDType;
    String ssJoinID = positionSpec.ssJoinID;
    String ssJoinIDType = positionSpec.ssJoinIDType;
    String elementID = positionSpec.elementID;
    String mTestID = positionSpec.mTestID;
    UUID viewSession = data.id;
    this.contentID = contentID;
    this.contentIDType = contentIDType;
    this.ssJoinID = ssJoinID;
    this.ssJoinIDType = ssJoinIDType;
    this.elementID = elementID;
    this.mTestID = mTestID;
    this.viewSession = viewSession;
    Timestamp timestamp = data.timestamp;
    this.actionTimestamp = timestamp;
  }
  
  @Override
  public final Timestamp getActionTimestamp() {
    Timestamp timestamp = this.actionTimestamp;
    // A null timestamp is reported to fb5.L with the field name before the throw.
    if (timestamp == null) {
      fb5.L("actionTimestamp");
      throw null;
    } else {
      return timestamp;
    }
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    else if (!(other instanceof StartEvent)) {
      return false;
    }
    else {
      StartEvent otherEvent = (StartEvent) other;
      // Fields are compared one by one with fb5.d, and only these seven count. Two events that
      // differ only in eventID are therefore equal.
      if (!fb5.d(this.contentID, otherEvent.contentID)) {
        return false;
      }
      else if (!fb5.d(this.contentIDType, otherEvent.contentIDType)) {
        return false;
      }
      else if (!fb5.d(this.ssJoinID, otherEvent.ssJoinID)) {
        return false;
      }
      else if (!fb5.d(this.ssJoinIDType, otherEvent.ssJoinIDType)) {
        return false;
      }
      else if (!fb5.d(this.elementID, otherEvent.elementID)) {
        return false;
      }
      else if (!fb5.d(this.mTestID, otherEvent.mTestID)) {
        return false;
      }
      else {
        return fb5.d(this.viewSession, otherEvent.viewSession);
      }
    }
  }
  
  @Override
  public final int hashCode() {
    // Standard 31-multiplier hash over the seven fields. viewSession is hashed directly, so
    // hashing requires it to be non-null, unlike the Objects.hashCode terms.
    return ((((((Objects.hashCode(this.contentID) * 31 + Objects.hashCode(this.contentIDType)) * 31 + Objects.hashCode(this.ssJoinID)) * 31 + Objects.hashCode(this.ssJoinIDType)) * 31 + Objects.hashCode(this.elementID)) * 31 + Objects.hashCode(this.mTestID)) * 31) + this.viewSession.hashCode();
  }

  @Override
  public final String toString() {
    return "Start(contentID=" + this.contentID + ", contentIDType=" + this.contentIDType + ", ssJoinID=" + this.ssJoinID + ", ssJoinIDType=" + this.ssJoinIDType + ", elementID=" + this.elementID + ", mTestID=" + this.mTestID + ", viewSession=" + this.viewSession + ")";
  }
}
