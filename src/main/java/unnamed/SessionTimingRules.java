/*
 * Stateless singleton with rules that judge a session from its scale, fixed flag and action
 * timestamp against a given moment.
 */
package unnamed;

public final class SessionTimingRules implements TimingPolicy {

    public static final SessionTimingRules INSTANCE = new SessionTimingRules();

    public final boolean isFinishedAfter(CardLayoutState session, Timestamp now) {
        // Finished needs scale 1, fixed set, and an action at or after now.
        return session.scale == 1 && session.fixed && Intrinsics.compare(session.actionTimestamp.millis, now.millis) >= 0;
    }

    public final boolean isStartedBefore(CardLayoutState session, Timestamp now) {
        return session.scale == 1 && Intrinsics.compare(session.actionTimestamp.millis, now.millis) < 0;
    }

    public final boolean isTimedOut(CardLayoutState session, long timeout, Timestamp now) {
        // Timed out only when scale is not 1 and elapsed millis reach the converted timeout;
        // action 1000, now 6000, timeout 5000 ms gives true.
        if(session.scale == 1 || now.millis - session.actionTimestamp.millis < DurationMath.toMillis(timeout)) {
            return false;
        }
        return true;
    }
}
