/*
 * Value object pairing a context, a request mode and a priority flag; equality, hashing and text
 * all use these three fields.
 */
package unnamed;

import android.content.Context;

public final class RequestQueueElement {
    public final Context context;
    public final AdRequestInfo mode;
    public final boolean priority;

    public RequestQueueElement(Context context, AdRequestInfo adRequestInfo, int priority) {
        context.getClass();
        this.context = context;
        this.mode = adRequestInfo;
        // Any nonzero int counts as priority; only 0 gives false.
        this.priority = priority != 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RequestQueueElement)) {
                return false;
            }
            RequestQueueElement requestQueueElement = (RequestQueueElement) obj;
            // The context is compared with equals, while the mode is compared by reference.
            if (!Intrinsics.areEqual(this.context, requestQueueElement.context) || this.mode != requestQueueElement.mode || this.priority != requestQueueElement.priority) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in equals order: (context hash × 31 + mode hash) × 31 + priority
        // hash, with priority hashed as 1 or 0.
        return Integer.hashCode(this.priority ? 1 : 0) + ((this.mode.hashCode() + (this.context.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RequestQueueElement(context=");
        sb.append(this.context);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", priority=");
        return StringFormat.finish(this.priority ? 1 : 0, ")", sb);
    }
}
