/*
 * Value pairing session data with app info for a session-start event. The event type is not stored
 * but fixed at SESSION_START, yet it still feeds hashCode and toString.
 */
package unnamed;

public final class SessionEvent {

    public final AppInfo applicationInfo;

    public final SessionData sessionData;

    public SessionEvent(SessionData sessionData, AppInfo applicationInfo) {
        this.sessionData = sessionData;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other instanceof SessionEvent) {
            SessionEvent sessionEvent = (SessionEvent)other;
            // Equality checks only the two fields; both are dereferenced, so neither may be null.
            if(this.sessionData.equals(sessionEvent.sessionData) && this.applicationInfo.equals(sessionEvent.applicationInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash is (typeHash times 31 plus dataHash) times 31 plus infoHash, with int overflow
        // wrapping.
        return this.applicationInfo.hashCode() + ((this.sessionData.hashCode() + (SessionEventType.SESSION_START.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SessionEvent(eventType=" + SessionEventType.SESSION_START + ", sessionData=" + this.sessionData + ", applicationInfo=" + this.applicationInfo + ')';
    }
}
