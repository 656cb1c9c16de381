/*
 * Failed upload result carrying its reason, with equality, hash and text all taken from that
 * reason.
 */
package unnamed;

public final class UploadFailed implements UploadResult {
    public final FailureReason reason;

    public UploadFailed(FailureReason failureReason) {
        this.reason = failureReason;
    }

    public final boolean equals(Object obj) {
        // reason must be non-null, since equals and hashCode call it directly.
        return this == obj || ((obj instanceof UploadFailed) && this.reason.equals(((UploadFailed) obj).reason));
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "UploadFailed(reason=" + this.reason + ')';
    }
}
