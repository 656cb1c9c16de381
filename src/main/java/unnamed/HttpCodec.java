/*
 * Contract for carrying one HTTP request and its response over a connection. It covers writing
 * headers and a request body, flushing or finishing the request, reading response headers, body
 * and trailers, and cancelling.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * Only writeRequestHeaders, readResponseHeaders and createRequestBody declare checked exceptions.
 */
public interface HttpCodec {
    void cancel();

    hb3 connection();

    xxa createRequestBody(k1a request, long contentLength) throws ProtocolException;

    void finishRequest();

    void flushRequest();

    s2b openResponseBody(s3a response);

    q3a readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(s3a response);

    void writeRequestHeaders(k1a request) throws IOException;

    f2b trailers();

    boolean isResponseComplete();
}
