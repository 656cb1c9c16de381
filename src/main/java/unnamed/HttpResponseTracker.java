/*
 * Reports an HTTP exchange to a StreamSession. recordResponse stores the host and body in the
 * session's request metrics and switches timing from pre-processing to the response phase.
 * handleHttpStatus maps a status code to an ad error and reports it twice: once to the session's
 * listener and once as the session's result.
 */
package unnamed;

import java.net.URL;

public final class HttpResponseTracker {
    public final StreamSession reporter;

    public HttpResponseTracker(StreamSession stream) {
        this.reporter = stream;
    }

    public final void recordResponse(URL url, String body) {
        StreamSession streamSession = this.reporter;
        RequestMetrics state = streamSession.state;
        String appId = streamSession.appId;
        String host = url.getHost();
        // Pairs the session's app id with the URL's host, replacing any earlier hostInfo.
        HostInfo hostInfo = new HostInfo();
        hostInfo.appId = appId;
        hostInfo.host = host;
        state.hostInfo = hostInfo;
        ((ResponseHolder) state.responseHolder).body = body;
        // Pre-processing is over once the response arrives; response timing starts here.
        state.endPhase(TimingPhase.PRE_PROCESSING_TIME);
        state.startPhase(TimingPhase.RESPONSE_TIME);
    }

    public final void handleHttpStatus(int statusCode) {
        AdErrorCode adErrorCode;
        String str = null;
        // Mapping: 200 gives AD_REQUEST_ERROR, 401 gives ACCESSTOKEN_AUTHENTICATION_ERROR, 500
        // gives AD_SERVER_ERROR, and any other code gives UNEXPECTED_HTTP_STATUS plus a status
        // suffix.
        if (statusCode != 200) {
            if (statusCode != 401) {
                if (statusCode != 500) {
                    adErrorCode = AdErrorCode.UNEXPECTED_HTTP_STATUS;
                    str = ComposeModuleKt.concatInt(statusCode, ": ");
                } else {
                    adErrorCode = AdErrorCode.AD_SERVER_ERROR;
                }
            } else {
                adErrorCode = AdErrorCode.ACCESSTOKEN_AUTHENTICATION_ERROR;
            }
        } else {
            adErrorCode = AdErrorCode.AD_REQUEST_ERROR;
        }
        // Only the unexpected-status case appends a suffix; for 404, the reason is the error's
        // message followed by concatInt(404, ": ").
        String reason = adErrorCode.getMessage().concat(str == null ? "" : str);
        AdSdkErrorInfo adSdkErrorInfo = new AdSdkErrorInfo((byte) 1, adErrorCode.getCode(), reason);
        StreamSession streamSession = this.reporter;
        // The same code and reason go first to the listener and then to sendResult, whose first
        // argument is null.
        streamSession.notifyListener(adSdkErrorInfo);
        streamSession.sendResult(null, adErrorCode.getCode(), reason);
    }
}
