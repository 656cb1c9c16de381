/*
 * Immutable error value that pairs an HTTP status code and message with a second code and message,
 * with value-based equals, hashCode and toString over all four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class ACookieError {
    public final Integer httpResponseCode;
    public final String httpMessage;
    public final Integer aCookieResponseCode;
    public final String aCookieMessage;

    public ACookieError(Integer httpResponseCode, String httpMessage, Integer aCookieResponseCode, String aCookieMessage) {
        this.httpResponseCode = httpResponseCode;
        this.httpMessage = httpMessage;
        this.aCookieResponseCode = aCookieResponseCode;
        this.aCookieMessage = aCookieMessage;
    }

    /**
     * Identity returns true at once; otherwise the other object must be an ACookieError that
     * matches field by field. httpResponseCode is compared with a direct equals call, so it must
     * be non-null. The other three fields may be null and are compared through the null-tolerant
     * areEqual.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ACookieError) && this.httpResponseCode.equals(((ACookieError) obj).httpResponseCode) && Intrinsics.areEqual(this.httpMessage, ((ACookieError) obj).httpMessage) && Intrinsics.areEqual(this.aCookieResponseCode, ((ACookieError) obj).aCookieResponseCode) && Intrinsics.areEqual(this.aCookieMessage, ((ACookieError) obj).aCookieMessage);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, and a null field adds 0. For example, code 404 with
        // the rest null gives ((404*31+0)*31+0)*31+0 = 12,035,564.
        int hashCode = this.httpResponseCode.hashCode() * 31;
        String httpMessage = this.httpMessage;
        int i3 = (hashCode + (httpMessage == null ? 0 : httpMessage.hashCode())) * 31;
        Integer aCookieResponseCode = this.aCookieResponseCode;
        int i4 = (i3 + (aCookieResponseCode == null ? 0 : aCookieResponseCode.hashCode())) * 31;
        String aCookieMessage = this.aCookieMessage;
        return i4 + (aCookieMessage != null ? aCookieMessage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ACookieError(httpResponseCode=" + this.httpResponseCode + ", httpMessage=" + this.httpMessage + ", aCookieResponseCode=" + this.aCookieResponseCode + ", aCookieMessage=" + this.aCookieMessage + ")";
    }
}
