/*
 * Holds one finished HTTP exchange as an immutable record: request, protocol, status line, TLS
 * handshake, headers, body, the linked network, cache and prior responses, timings and trailers.
 * Success is fixed at construction from the status code. The cache policy is parsed from the
 * headers on first request and then kept. Closing the response closes its body. newBuilder turns
 * an instance back into a mutable builder so that a changed copy can be made.
 */
package unnamed;

import java.io.Closeable;

public final class HttpResponse3 implements Closeable {
    public final boolean successful;
    public final SharedConstants bodyStore;
    public final HttpRequest request;
    public final HttpProtocol protocol;
    public final String message;
    public final int code;
    public final TlsHandshake handshake;
    public final SourceResource headers;
    public final HttpResponseBody body;
    public final CancellableRequest exchange;
    public final HttpResponse3 networkResponse;
    public final HttpResponse3 cacheResponse;
    public final HttpResponse3 priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final HttpExchange trailers;

    /**
     * Null until getCacheControl first runs; it is the only non-final field and serves as a lazily
     * filled cache.
     */
    public CachePolicy cachedCacheControl;

    public final HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder(0);
        // These placeholder values for code, body and store are each overwritten a few lines below
        // by this response's own values.
        builder.code = -1;
        builder.body = HttpResponseBody.EMPTY;
        builder.bodyStore = SharedConstants.NONE;
        builder.request = request;
        builder.protocol = protocol;
        builder.code = code;
        builder.message = message;
        builder.handshake = handshake;
        builder.headers = CoreUtils.newHeadersBuilder(headers);
        builder.body = body;
        builder.exchange = exchange;
        builder.networkResponse = networkResponse;
        builder.cacheResponse = cacheResponse;
        builder.priorResponse = priorResponse;
        builder.sentRequestAtMillis = sentRequestAtMillis;
        builder.receivedResponseAtMillis = receivedResponseAtMillis;
        builder.trailers = trailers;
        builder.bodyStore = bodyStore;
        return builder;
    }

    public final CachePolicy getCacheControl() {
        CachePolicy cacheControl = cachedCacheControl;
        // Later calls return the stored policy without parsing the headers again.
        if (cacheControl != null) return cacheControl;
        int companionId = CachePolicy.COMPANION_ID;
        CachePolicy parsed = BitmapConverter.parseCacheControl(headers);
        cachedCacheControl = parsed;
        return parsed;
    }

    @Override
    public final void close() {
        body.close();
    }

    @Override
    public final String toString() {
        // Reads request.url, so request must be non-null for this to succeed.
        return "Response{protocol=" + protocol + ", code=" + code + ", message=" + message + ", url=" + request.url + '}';
    }

    /**
     * Static lookup of one header by name in the given response's headers.
     */
    public static String header(HttpResponse3 response, String str) {
        return response.headers.get(str);
    }

    public HttpResponse3(HttpRequest request, HttpProtocol protocol, String str, int i, TlsHandshake handshake, SourceResource sourceResource, HttpResponseBody responseBody, CancellableRequest cancellableRequest, HttpResponse3 response, HttpResponse3 response2, HttpResponse3 response3, long j, long j2, HttpExchange httpExchange, SharedConstants sharedConstants) {
        this.request = request;
        this.protocol = protocol;
        this.message = str;
        this.code = i;
        this.handshake = handshake;
        this.headers = sourceResource;
        this.body = responseBody;
        this.exchange = cancellableRequest;
        this.networkResponse = response;
        this.cacheResponse = response2;
        this.priorResponse = response3;
        this.sentRequestAtMillis = j;
        this.receivedResponseAtMillis = j2;
        this.trailers = httpExchange;
        this.bodyStore = sharedConstants;
        // Only 2xx codes count as successful: 200 and 299 give true, 199 and 300 give false.
        this.successful = 200 <= code && code < 300;
    }
}
