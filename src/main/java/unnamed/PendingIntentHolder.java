/*
 * Holds a priority, an optional request id and at most one PendingIntent. It also keeps a consumed
 * flag that starts false, is set by markConsumed and is never cleared here.
 */
package unnamed;

import android.app.PendingIntent;

public final class PendingIntentHolder {
    public final int priority;
    public final Integer requestId;
    public final PendingIntent pendingIntent;
    public boolean consumed = false;

    /**
     * Of the arguments, only priority, requestId and the first PendingIntent are kept.
     */
    public PendingIntentHolder(int priority, Integer requestId, long firstLong, long secondLong, PendingIntent pendingIntent, PendingIntent secondIntent, PendingIntent thirdIntent, PendingIntent fourthIntent) {
        this.priority = priority;
        this.requestId = requestId;
        this.pendingIntent = pendingIntent;
    }

    public final Integer getRequestId() {
        return this.requestId;
    }

    public final boolean hasPendingIntent() {
        if (this.pendingIntent == null) {
            return false;
        }
        return true;
    }

    /**
     * The request is not consulted: every request gets the same answer, based only on whether a
     * PendingIntent was supplied.
     */
    public final boolean hasPendingIntentFor(ClientRequest request) {
        if (this.pendingIntent == null) {
            return false;
        }
        return true;
    }

    public final int getPriority() {
        return this.priority;
    }

    /**
     * Likewise ignores the request and returns the single stored PendingIntent, or null when none
     * was supplied.
     */
    public final PendingIntent getPendingIntentFor(ClientRequest request) {
        PendingIntent pendingIntent = this.pendingIntent;
        if (pendingIntent != null) {
            return pendingIntent;
        }
        return null;
    }

    public final void markConsumed() {
        this.consumed = true;
    }

    public final boolean isConsumed() {
        return this.consumed;
    }
}
