/*
 * Holds an HTTP status code and an optional body as a value type, with equality, hashing and
 * string form covering both fields.
 */
package unnamed;

public final class HttpResponse {
    /**
     * Shared ranges for the 2xx and 4xx status codes.
     */
    public final static StatusRange SUCCESS_RANGE = new StatusRange(200, 299, 1);
    public final static StatusRange CLIENT_ERROR_RANGE = new StatusRange(400, 499, 1);
    public final int statusCode;
    public final String body;

    static {
        new StatusRange(500, 599, 1);
    }

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) obj;
        // Two responses are equal only when both the code and the body match.
        return this.statusCode == httpResponse.statusCode && NullChecks.areEqual(this.body, httpResponse.body);
    }

    public final int hashCode() {
        // Computes 31 * statusCode plus the body's hash, with a null body counting as 0. For
        // example, status 200 with a null body gives 6200.
        return (this.body == null ? 0 : this.body.hashCode()) + (Integer.hashCode(this.statusCode) * 31);
    }

    public final String toString() {
        return "HttpResponse(statusCode=" + this.statusCode + ", body=" + this.body + ")";
    }
}
