/*
 * Ties one HTTP exchange to a call, that call's event listener and a codec. Each step (writing
 * headers, opening the request and response bodies, reading response headers) delegates to the
 * codec and reports start, end or failure events to the call's listener. Any IOException passes
 * through trackFailure before it is rethrown. finishExchange reports body end or failure for the
 * request side, the response side, or both, then hands the outcome to the call's complete method.
 * The methods cast the Object fields to call and codec types, matching the three-argument
 * constructor.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;

public final class HttpExchange {
    public final Object call;
    public final Object listener;
    public final Object codec;
    public boolean requestBodyOpen;
    public boolean hasFailed;

    /**
     * Stores the context in call, the prefix in listener and the database in codec, and puts the
     * two flags in requestBodyOpen and hasFailed.
     */
    public HttpExchange(Context context, String httpPrefix, DatabaseConfiguration database, boolean debug, boolean micros) {
        super();
        // Each getClass() call acts as a null check and throws NullPointerException for a null
        // context or database.
        context.getClass();
        database.getClass();
        this.call = context;
        this.listener = httpPrefix;
        this.codec = database;
        this.requestBodyOpen = debug;
        this.hasFailed = micros;
    }

    public HttpExchange(ProviderRequest call, DualProvider2 eventListener, HttpCodec codec) {
        super();
        // Only the listener is null-checked here; call and codec are stored unchecked.
        eventListener.getClass();
        this.call = call;
        this.listener = eventListener;
        this.codec = codec;
    }

    public static IOException finishExchange(HttpExchange exchange, long bytesRead, boolean failed, IOException ioe, int flags) {
        boolean responseDone;
        // flags is a bitmask of sides to skip. Bit 4 suppresses the response side and bit 8 the
        // request side. For example, flags 4 reports only the request side, and flags 0 reports
        // both.
        if ((flags & 4) != 0) {
            responseDone = false;
        } else {
            responseDone = true;
        }
        boolean requestDone;
        if ((flags & 8) != 0) {
            requestDone = false;
        } else {
            requestDone = true;
        }
        if (ioe != null) {
            // The failure is recorded on the connection before any listener event fires.
            exchange.trackFailure(ioe);
        }
        if (requestDone) {
            DualProvider eventListener = ((ProviderRequest) exchange.call).eventListener;
            if (ioe != null) {
                eventListener.requestFailed((ProviderRequest) exchange.call, ioe);
            } else {
                eventListener.requestBodyEnd((ProviderRequest) exchange.call, bytesRead);
            }
        }
        if (responseDone) {
            DualProvider eventListener = ((ProviderRequest) exchange.call).eventListener;
            if (ioe != null) {
                eventListener.responseFailed((ProviderRequest) exchange.call, ioe);
            } else {
                eventListener.responseBodyEnd((ProviderRequest) exchange.call, bytesRead);
            }
        }
        ProviderRequest call = (ProviderRequest) exchange.call;
        // Each reported side is split by failed. For example, requestDone with failed set to true
        // gives success false and requestFailure true, while a skipped side gives false for both.
        boolean success = requestDone && !failed;
        boolean responseSuccess = responseDone && !failed;
        boolean responseFailure = responseDone && failed;
        boolean requestFailure = requestDone && failed;
        return call.complete(exchange, success, responseSuccess, responseFailure, requestFailure, ioe);
    }

    public ExchangeRequestBody createRequestBody(Request2 request, boolean duplexResponse) throws ProtocolException {
        // The duplex flag is stored before the body is created.
        this.requestBodyOpen = duplexResponse;
        RequestPayload body = request.body;
        // Throws NullPointerException when the request carries no body.
        body.getClass();
        long contentLength = body.contentLength();
        ProviderRequest call = (ProviderRequest) this.call;
        // The start event fires before the codec creates the sink, so listeners see it even if
        // sink creation throws.
        call.eventListener.requestBodyStart((ProviderRequest) this.call);
        RequestSink sink = ((HttpCodec) this.codec).createRequestBody(request, contentLength);
        ExchangeRequestBody exchangeBody = new ExchangeRequestBody(this, sink, contentLength, false);
        return exchangeBody;
    }

    public SocketConnection getConnectionForTunnel() {
        ConnectionRef connection = ((HttpCodec) this.codec).connection();
        // Only a SocketConnection can carry a CONNECT tunnel. Any other connection type, or none,
        // fails through ThrowHelper.
        SocketConnection socket = connection instanceof SocketConnection ? (SocketConnection) connection : null;
        if (socket != null) {
            return socket;
        } else {
            ThrowHelper.fail("no connection for CONNECT tunnels");
            return null;
        }
    }

    public HttpResponseBody openResponseBody(HttpResponse3 response) throws IOException {
        try {
            String contentType = HttpResponse3.header(response, "Content-Type");
            long contentLength = ((HttpCodec) this.codec).reportedContentLength(response);
            Source source = ((HttpCodec) this.codec).openResponseBody(response);
            // The codec's raw source is wrapped together with this exchange and the reported
            // length before it is exposed as the body.
            ResponseSource responseSource = new ResponseSource(this, source, contentLength, false);
            HttpResponseBody responseBody = new HttpResponseBody(contentType, contentLength, new SourceWrapper(responseSource));
            return responseBody;
        } catch (IOException io) {
            ((ProviderRequest) this.call).eventListener.responseFailed(
                    (ProviderRequest) this.call,
                    io
            );
            // The listener hears of the failure first, then the connection. The original exception
            // then propagates unchanged.
            this.trackFailure(io);
            throw io;
        }
    }

    public ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder response = ((HttpCodec) this.codec).readResponseHeaders(expectContinue);
            // A null builder is returned as is; otherwise the builder is linked back to this
            // exchange.
            if (response != null) {
                response.exchange = this;
            }
            return response;
        } catch (IOException io) {
            ProviderRequest call = (ProviderRequest) this.call;
            call.eventListener.responseFailed(call, io);
            this.trackFailure(io);
            throw io;
        }
    }

    public void trackFailure(IOException e) {
        // The exchange is flagged as failed before the connection is told about the failure.
        this.hasFailed = true;
        ((HttpCodec) this.codec).connection().reportFailure((ProviderRequest) this.call, e);
    }

    public AppHelper upgradeToWebSocket() throws SocketException {
        ProviderRequest call = (ProviderRequest) this.call;
        // The call can be upgraded only once: executed is set here, and a second upgrade fails
        // through ThrowHelper.
        if (!call.executed) {
            call.executed = true;
            // The call's timeout is stopped before the upgrade begins.
            call.timeout.exit();
            // Under the call's lock, the exchange must be present, neither side may be done, the
            // call must not be canceled, and a request must be pending. Both sides are then marked
            // done.
            synchronized (call) {
                if (call.exchange == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.requestDone || call.responseDone) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.canceled) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!call.requestPending) {
                    throw new IllegalStateException("Check failed.");
                }
                call.requestPending = false;
                call.requestDone = true;
                call.responseDone = true;
            }

            ConnectionRef connection = ((HttpCodec) this.codec).connection();
            connection.getClass();
            SocketConnection socketConnection = (SocketConnection) connection;
            // A timeout of zero means reads block with no limit, so an idle upgraded socket is not
            // timed out.
            socketConnection.socket.setSoTimeout(0);
            socketConnection.establish();
            return new AppHelper(this);
        } else {
            ThrowHelper.fail("Check failed.");
            return null;
        }
    }

    public void writeRequestHeaders(Request2 request) throws IOException {
        // Throws NullPointerException for a null request before any listener event fires.
        request.getClass();
        try {
            ((ProviderRequest) this.call).eventListener.requestHeadersStart((ProviderRequest) this.call);
            ((HttpCodec) this.codec).writeRequestHeaders(request);
            ((ProviderRequest) this.call).eventListener.requestHeadersEnd((ProviderRequest) this.call, request);
        } catch (IOException io) {
            ProviderRequest call = (ProviderRequest) this.call;
            call.eventListener.requestFailed((ProviderRequest) this.call, io);
            this.trackFailure(io);
            throw io;
        }
    }
}
