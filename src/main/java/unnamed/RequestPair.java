/*
 * Keeps a request holder together with its cookie store in two final fields.
 */
package unnamed;

public final class RequestPair {
    public final TypedHolder request;
    public final CookieStore callback;

    public RequestPair(TypedHolder request, CookieStore callback) {
        this.request = request;
        this.callback = callback;
    }
}
