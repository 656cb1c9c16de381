/*
 * Immutable logout result carrying a success flag and an optional url; equality and hash use both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class LogoutEvent {
    public final boolean success;
    public final String url;

    public LogoutEvent(String url, boolean success) {
        this.success = success;
        this.url = url;
    }

    public final boolean isSuccess() {
        return success;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LogoutEvent) {
                LogoutEvent other = (LogoutEvent) o;
                // Intrinsics.areEqual treats two null urls as equal.
                if (success == other.success && Intrinsics.areEqual(url, other.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Boolean.hashCode(success) * 31;
        String url = this.url;
        // A null url adds 0, so success false with no url hashes to 1237 * 31 = 38347.
        return i + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        return "LogoutEvent(success=" + success + ", url=" + url + ")";
    }
}
