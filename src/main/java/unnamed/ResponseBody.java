/*
 * An immutable value holding two nullable Boolean flags, with equality, hashing and text form all
 * based on both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseBody {
    public final Boolean blocked;
    public final Boolean enabled;

    public ResponseBody(Boolean blocked, Boolean enabled) {
        this.blocked = blocked;
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseBody)) {
            return false;
        }
        ResponseBody responseBody = (ResponseBody) obj;
        // The comparison is null-aware, so two nulls match and a null never equals a value.
        if (!Intrinsics.areEqual(this.blocked, responseBody.blocked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enabled, responseBody.enabled)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Boolean blocked = this.blocked;
        // A null counts as 0, so the hash is 31 * hash(blocked) + hash(enabled), and two nulls
        // give 0.
        int i = (blocked == null ? 0 : blocked.hashCode()) * 31;
        Boolean enabled = this.enabled;
        return i + (enabled != null ? enabled.hashCode() : 0);
    }

    public final String toString() {
        // The field names are shortened to bl and en in the output.
        return "ResponseBody(bl=" + this.blocked + ", en=" + this.enabled + ")";
    }

}
