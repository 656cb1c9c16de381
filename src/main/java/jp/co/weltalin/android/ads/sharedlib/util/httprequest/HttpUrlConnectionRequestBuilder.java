/*
 * Serves as HttpRequester's per-request state: it holds the request parameters, the open
 * connection and the response fields read back. It also sets request headers on that connection
 * and logs each one, masking Authorization values.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * <code>HttpUrlConnection</code>を使用してHttpRequestを作成します。
 */
public class HttpUrlConnectionRequestBuilder implements HttpRequestBuilder {

    /**
     * タイムアウト(msec)
     */
    static final int TIMEOUT = 20000;

    /**
     * URL
     */
    public String url;
    /**
     * HTTPメソッド
     */
    public int method;
    /**
     * HTTPレスポンスコード
     */
    public int responseCode;
    /**
     * HTTPレスポンスボディ
     */
    public String responseBody;
    /**
     * HTTPレスポンスヘッダー
     */
    public HashMap responseHeaders;
    /**
     * リクエストヘッダー
     */
    public HashMap requestHeaders;

    /**
     * HTTP接続
     */
    public HttpURLConnection connection;

    /**
     * RequestHeaderを設定します。
     * <p>
     * Authorizationヘッダーはログ出力時に先頭15文字以降をマスクします。
     *
     * @param key   ヘッダー名
     * @param value ヘッダー値
     */
    public final void setRequestHeader(String key, String value) {
        // connection must be set first; the unmasked value is sent, and only the logged copy is
        // masked.
        this.connection.setRequestProperty(key, value);

        if (key.equals("Authorization")) {
            if (TextUtils.isEmpty(value)) {
                YJAdSdkLog.error("Failed to mask text. text is empty.");
            } else if (value.length() < 15) {
                YJAdSdkLog.warn("Failed to mask text. text length is shorter than start num");
                // Values under 15 characters are logged as null rather than partly shown.
                value = null;
            } else {
                // For example, a 20-character value logs its first 15 characters followed by 5
                // asterisks.
                value = value.substring(0, 15) + value.substring(15).replaceAll(".", "*");
            }
        }

        String log = new StringBuilder()
                .append(key)
                .append(" : ")
                .append(value == null ? "null" : value)
                .toString();
        YJAdSdkLog.debug(log);
    }

    // 引数なしでのインスタンス生成は不可
    public HttpUrlConnectionRequestBuilder() {
        // throw null raises NullPointerException, so instances come only from the int constructor,
        // whose argument is unused.
        throw null;
    }

    public HttpUrlConnectionRequestBuilder(int ignored) {
    }
}
