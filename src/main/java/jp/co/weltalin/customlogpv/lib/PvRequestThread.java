/*
 * Runs one id lookup on a worker thread and reports the outcome to a request listener on the main
 * thread. run first checks the shared id stored through EICookie, and if one exists it skips the
 * network and reports success. Otherwise it builds the lookup URL from the app id and sends a GET
 * through adHttpRequest. On HTTP 200 that method stores the id from a response header and returns
 * the body, which run then checks as JSON. Both success paths push the stored id into the WebView
 * cookie store before the listener is called, and the last response's status code sits in a field
 * read by the failure reports.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.customlogpv.YJPvErrorInfo;
import jp.co.weltalin.customlogpv.YJPvLibrary;
import jp.co.weltalin.customlogpv.YJPvRequestListener;
import jp.co.weltalin.customlogpv.YJPvSharedBCookieListener;
import network.HttpClients;

import org.json.JSONException;
import org.json.JSONObject;


public class PvRequestThread implements Runnable {
    private static final String CHARSET = "UTF-8";
    private static final String ENTRYPOINT = "issue";
    /**
     * Response header carrying the id that is saved as the shared cookie id when none is stored
     * yet.
     */
    private static final String EICOOKIE_HEADER = "X-Ysma-Bc2";
    private static final String HOST = "uii.yahooapis.jp";
    // The id lookup host; the stand-in server's when the setting names one
    private static final String YJADLOOKUP = System.getProperty(HttpClients.STAND_IN_PROPERTY) != null
            ? System.getProperty(HttpClients.STAND_IN_PROPERTY).replaceAll("/$", "") + "/v3/id/"
            : "https://uii.yahooapis.jp/v3/id/";
    /**
     * Used for both connect and read timeouts, in milliseconds, so each phase can hold the thread
     * for up to 20 seconds.
     */
    private static final int REQUEST_TIMEOUT = 20000;

    private final Context mContext;
    private final String mAppliId;
    private final EICookie mEICookie;
    private final YJPvRequestListener mYJPvRequestListener;
    private final YJPvSharedBCookieListener mYJPvSharedBCookieListener;

    /**
     * Status code of the last response; stays -1 when the request fails before a response arrives,
     * and is passed with failures -2, -3, -4 and -9.
     */
    private int mCurrentHttpStatusCode = -1;

    public PvRequestThread(Context mContext, String mAppliId, EICookie mEICookie,
            YJPvRequestListener pvRequestListener,
            YJPvSharedBCookieListener pvSharedBCookieListener) {
        this.mContext = mContext ;
        this.mAppliId = mAppliId;
        this.mEICookie = mEICookie;
        this.mYJPvRequestListener = pvRequestListener;
        this.mYJPvSharedBCookieListener = pvSharedBCookieListener;
    }

    /**
     * Static accessor for the listener of a given thread; a null argument throws
     * NullPointerException.
     */
    public static YJPvRequestListener getRequestListener(PvRequestThread parentThread) {
        return parentThread.mYJPvRequestListener;
    }

    // get
    private StringBuilder adHttpRequest(Context context, String requestUrl,
            Map<String, String> headers) throws Exception {

        // Holds the body lines joined without separators for HTTP 200; for any other status it
        // stays empty, which run reports as error -3.
        StringBuilder buf = new StringBuilder();
        HttpsURLConnection conn = null;
        URL url = null;
        BufferedReader reader = null;
        try {
            url = new URL(requestUrl);
            PvLibLog.debug("Requesting Ad Url = " + url);

            // FirebasePerfUrlConnection.instrument wraps the connection for network timing before
            // it is cast and configured.
            conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()) ;
            conn.setRequestMethod("GET");

            conn.setConnectTimeout(REQUEST_TIMEOUT);
            conn.setReadTimeout(REQUEST_TIMEOUT);

            conn.setRequestProperty("User-Agent",
                    YJPvLibrary.getInstance().getUserAgent());
            PvLibLog.debug("Set http header. User-Agent : "
                    + YJPvLibrary.getInstance().getUserAgent());

            // Header設定
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Caller headers are applied after User-Agent, so a User-Agent entry in the map
                // would replace it.
                conn.setRequestProperty(header.getKey(), header.getValue());
                PvLibLog.debug("Set http header. " + header.getKey() + " : "
                        + header.getValue());
            }

            conn.connect();

            PvLibLog.debug("adHttpRequest response Code: " + conn.getResponseCode()
                    + ", message: " + conn.getResponseMessage());

            mCurrentHttpStatusCode = conn.getResponseCode();

            // The id is handled only on 200: a stored id takes precedence, and the header is read
            // only when nothing is stored yet.
            if (mCurrentHttpStatusCode == HttpURLConnection.HTTP_OK) {
                String bCookie = EICookie.getSharedBCookie(context);
                if (bCookie == null) {
                    // userId を保存する
                    String userId = conn.getHeaderField(EICOOKIE_HEADER);
                    // When the header is absent nothing is saved and mEICookie keeps its previous
                    // value, but the body is still read and can still lead to success.
                    if (userId != null) {
                        long timestamp = System.currentTimeMillis();
                        // Saving writes both the shared and the per-app keys, with the current
                        // time in milliseconds.
                        EICookie.setSharedBCookie(context, userId, timestamp);

                        // 第一引数はUIIから取得した共有BCookieを使う
                        if (mYJPvSharedBCookieListener != null) {
                            // This listener runs here on the worker thread; it is not posted to
                            // the main thread like the request listener.
                            mYJPvSharedBCookieListener.sharedBCookieSaved(userId, timestamp);
                        }

                        // Read back from preferences so the instance holds exactly the stored
                        // value.
                        mEICookie.setBCookie(EICookie.getSharedBCookie(context));
                        PvLibLog.debug("Set EICookie for userid = " + userId);
                    }
                } else {
                    // 既存の共有BCookieを使う
                    mEICookie.setBCookie(bCookie);
                }

                reader = new BufferedReader(new InputStreamReader(
                        conn.getInputStream()));
                PvLibLog.debug("reader.ready: " + reader.ready());
                String line = null;
                // readLine strips line breaks, so a body spread over several lines reaches the
                // JSON parser without them.
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                    PvLibLog.debug("append contents.");
                }
            }
        } catch (UnknownHostException e) {
            // Each failure is rewrapped with the URL, keeping the original as the cause that run
            // writes to the log.
            throw new Exception("Could not request from " + url, e);
        } catch (SocketException e) {
            throw new Exception("Could not request from " + url, e);
        } catch (SocketTimeoutException e) {
            throw new Exception("Could not request from " + url, e);
        } catch (IOException e) {
            throw new Exception("Could not request from " + url, e);
        } catch (Exception e) {
            throw new Exception("Could not request from " + url, e);
        } finally {
            // The connection is released before the reader is closed; an IOException from closing
            // is only logged and neither replaces the returned body nor an exception already being
            // thrown.
            try {
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
                if (reader != null) {
                    reader.close();
                    reader = null;
                }
            } catch (IOException e) {
                PvLibLog.warn("Reader bad close");
            }
        }
        return buf;
    }

    /**
     * Treats null and the empty string alike; equals on the literal already returns false for
     * null.
     */
    private boolean isEmpty(String text) {
        return "".equals(text) || text == null;
    }

    private StringBuilder requestAd(Context context, String requestUrl,
            Map<String, String> headers) throws Exception {
        return adHttpRequest(context, requestUrl, headers);
    }

    /**
     * Pushes the cookie on the calling worker thread first, then posts requestSuccess to the main
     * looper; with no listener the push still happens.
     */
    private void successCallback() {

        // 成功時、BCookie同期処理を1回だけ実施する
        mEICookie.syncBcookieOnce(mContext);

        if (mYJPvRequestListener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mYJPvRequestListener.requestSuccess());
    }

    /**
     * Failure report without a status code, used only for the encoding error (-1) raised before
     * any request.
     */
    private void failedCallback(int errorCode, String message) {
        if (mYJPvRequestListener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mYJPvRequestListener.requestFailed(new YJPvErrorInfo(errorCode, message)));
    }

    /**
     * Posts requestFailed to the main thread with the error code, the message and the status of
     * the last response.
     */
    private void failedCallback(int errorCode, String message, int statusCode) {
        if (mYJPvRequestListener == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mYJPvRequestListener.requestFailed(new YJPvErrorInfo(errorCode, message, statusCode)));
    }

    @Override
    public void run() {
        // EI CookieがあればRequestはしない。
        String bCookie = EICookie.getSharedBCookie(mContext);
        // A non-empty stored id ends the run with success and no request.
        if (!isEmpty(bCookie)) {
            // cookie exists. not send/receive request
            PvLibLog.debug("Cookie = " + bCookie);
            PvLibLog.debug("uii request skip");
            this.successCallback();
            return;
        }

        String requestUrl = "";
        try {
            // Example: app id a b becomes appli_id=a+b after the lookup base and the issue path.
            requestUrl = PvRequestThread.YJADLOOKUP + PvRequestThread.ENTRYPOINT +
                        "?" + "appli_id=" + URLEncoder.encode(mAppliId, CHARSET);
        } catch (UnsupportedEncodingException e1) {
            PvLibLog.warn("Unsupported Encoding : " + CHARSET + e1);
            this.failedCallback(-1, "Unsupported Encoding : " + CHARSET + e1);
            return;
        }
        Map<String, String> headers = new HashMap<String, String>();
        // The fixed host name is sent as the Host header whichever base URL was chosen.
        headers.put("Host", HOST);

        StringBuilder response;
        try {
            response = PvRequestThread.this.requestAd(mContext, requestUrl, headers);
        } catch (Exception e) {
            PvLibLog.warn("Fail to request uii: " + e);
            // Error -2 covers any exception from adHttpRequest; the status stays -1 unless a
            // response code was read before the failure.
            this.failedCallback(-2, "Fail to request uii: " + e, mCurrentHttpStatusCode);
            return;
        }

        String res = response.toString();
        // An empty body covers both a non-200 status and a 200 with no content, and both become
        // error -3.
        if (this.isEmpty(res)) {
            PvLibLog.debug("HTTP Error");
            this.failedCallback(-3, "HTTP Error", mCurrentHttpStatusCode);
            return;
        }
        try {
            // Both the response and message keys must be present; a missing one throws
            // JSONException and becomes error -4.
            JSONObject responseXml = new JSONObject(res);
            String resultResponse = responseXml.getString("response");
            String resultMessage = responseXml.getString("message");
            // Only the literal value error fails here; any other response value goes on to
            // success.
            if ("error".equals(resultResponse)) {
                PvLibLog.debug("UII Error: " + resultMessage);
                this.failedCallback(-9, "UII Error: " + resultMessage, mCurrentHttpStatusCode);
                return;
            }

        } catch (JSONException e) {
            PvLibLog.warn("Fail to parse response JSON:" + e);
            this.failedCallback(-4, "Fail to parse response JSON:" + e, mCurrentHttpStatusCode);
            return;
        }

        // Reached for a parsed body whose response is not error; successCallback then pushes the
        // id saved in adHttpRequest into the WebView cookies.
        this.successCallback();
        return;
    }
}
