/*
 * An error value for an HTTP status: it holds the status code, a message built from that code,
 * Detect severity and a fixed source id. Two instances are equal when their status codes match.
 */
package unnamed;

public final class HttpStatusError extends ErrorUtils {

    public final int statusCode;
    public final String message;

    public HttpStatusError(int i) {
        this.statusCode = i;
        // Example: 404 gives "Failed to fetch contents: HTTP status code was 404."
        this.message = StringFormat.concat("Failed to fetch contents: HTTP status code was ", i, ".");
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final ErrorKind getSeverity() {
        return ErrorKind.Detect;
    }

    @Override
    public final String getSourceId() {
        return "T212";
    }

    /**
     * Only statusCode is compared, matching hashCode, so two errors with the same code are
     * interchangeable as keys.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HttpStatusError) && this.statusCode == ((HttpStatusError) obj).statusCode;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.statusCode);
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Status(statusCode=", this.statusCode, ")");
    }
}
