/*
 * Runnable that delivers the outcome of one HTTP request to its RequestObserver through static
 * MapboxHttpClient helpers, so the delivery can be posted to another thread. With kind 0, payload
 * is an HttpRequestError passed to b. With any other kind, payload is an Exception passed to c.
 */
package unnamed;

import com.mapbox.common.HttpRequestError;
import com.mapbox.common.http_backend.RequestObserver;
import com.mapbox.common.module.MapboxHttpClient;

import java.io.Serializable;

public final class HttpCallbackTask implements Runnable {

    public final RequestObserver observer;
    public final long requestId;
    public final Serializable payload;
    public final byte kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MapboxHttpClient.b(observer, requestId, (HttpRequestError) payload);
                return;
            default:
                MapboxHttpClient.c(observer, requestId, (Exception) payload);
                return;
        }
    }

    /**
     * payload's type must agree with kind, or run throws ClassCastException.
     */
    public HttpCallbackTask(RequestObserver observer,
                            long requestId,
                            Serializable payload,
                            byte kind) {
        super();

        this.kind = kind;
        this.observer = observer;
        this.requestId = requestId;
        this.payload = payload;
    }
}
