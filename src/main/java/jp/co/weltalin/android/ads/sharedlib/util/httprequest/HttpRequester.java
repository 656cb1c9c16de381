/*
 * Performs a single HTTP GET and returns its status, headers and body. sendRequest checks the
 * INTERNET permission and stores the url, method code 1 and header map in an
 * HttpUrlConnectionRequestBuilder. It then opens a connection wrapped by
 * FirebasePerfUrlConnection.instrument, applies headers, method and timeouts, connects, and reads
 * status, message, headers and body back into that builder. The builder's response fields are
 * finally copied into a new HttpResponseData. The call blocks on network I/O for up to the
 * configured timeouts.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public final class HttpRequester {
    private HttpRequester() {
    }

    /**
     * 引数のURLをHTTPリクエストします。
     *
     * @param context パーミッション確認に使用するコンテキスト
     * @param url     接続先URL
     * @param headers リクエストヘッダー引数
     * @return レスポンスデータ
     */
    public static HttpResponseData sendRequest(Context context, String url, HashMap headers) {

        // HttpRequestを組み立てるHttpRequestBuilderの実装を指定。
        HttpRequestBuilder builder = null;
        // context must be non-null. Null is returned when INTERNET is not granted, the URL
        // cannot be parsed or no connection can be opened; otherwise, fields that could not be
        // read stay at their unset values.
        HttpResponseData result = null;
        // GET
        int method = 1;

        // インターネット許可チェック
        if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            YJAdSdkLog.error("Failed to request.");
            YJAdSdkLog.error("Missing permission: INTERNET");
            return result;
        }

        //HttpRequestBuilder
        //HttpUrlConnection
        builder = new HttpUrlConnectionRequestBuilder(0);
        YJAdSdkLog.debug("HTTP Request with : HttpURLConnection");
        // Parameter
        ((HttpUrlConnectionRequestBuilder) builder).url = url;
        ((HttpUrlConnectionRequestBuilder) builder).method = method;
        ((HttpUrlConnectionRequestBuilder) builder).requestHeaders = headers;

        // Creates HttpRequest instance.
        HttpUrlConnectionRequestBuilder instance = (HttpUrlConnectionRequestBuilder) builder;

        // urlObject stays null for a null or malformed url, which skips everything below and
        // reaches the final return null.
        URL urlObject = null;
        if (instance.url != null) {
            try {
                urlObject = new URL(instance.url);
            } catch (MalformedURLException e) {
                YJAdSdkLog.warn("Invalid request URL : " + instance.url);
                YJAdSdkLog.warn(e.toString());
            }
        }

        if (urlObject != null) {
            try {
                // Both branches wrap the opened connection the same way; the https branch also
                // requires it to be an HttpsURLConnection.
                if (URLUtil.isHttpsUrl(instance.url)) {
                    instance.connection =
                            (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
                } else {
                    instance.connection =
                            (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObject.openConnection());
                }
            } catch (IOException e) {
                // A failure here leaves connection null, which also ends in return null.
                YJAdSdkLog.warn("Failed to create connect instance");
                YJAdSdkLog.warn(e.toString());
            }
        }

        // Initiate
        if (urlObject != null && instance.connection != null) {

            // Request log.
            YJAdSdkLog.debug("[ START HTTP REQUEST ]");
            YJAdSdkLog.debug("Request URL : " + instance.url);
            YJAdSdkLog.debug("[ HTTP HEADER ]");

            // Set request header.
            if (instance.requestHeaders != null) {
                // The map is raw, so each key and value is cast to String; only
                // IllegalArgumentException is caught per entry, so the remaining headers are still
                // set.
                for (Object o : instance.requestHeaders.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    try {
                        instance.setRequestHeader((String) entry.getKey(), (String) entry.getValue());
                    } catch (IllegalArgumentException e) {
                        YJAdSdkLog.warn("Failed to set request header parameter");
                        YJAdSdkLog.warn(entry.getKey() + " : " + entry.getValue());
                    }
                }
            }

            try {
                // method is set to 1 above, so only the GET branch runs; a ProtocolException would
                // be logged and the connection would keep its default method, GET.
                switch (instance.method) {
                    // GET
                    case 1:
                        instance.connection.setRequestMethod("GET");
                        break;
                    // POST
                    case 2:
                        instance.connection.setRequestMethod("POST");
                        break;
                    default:
                        throw new ProtocolException("Invalid method");
                }
            } catch (ProtocolException e) {
                YJAdSdkLog.error("Failed to init");
                YJAdSdkLog.error(e.toString());
            }

            // Set timeout
            instance.connection.setConnectTimeout(HttpUrlConnectionRequestBuilder.TIMEOUT);
            // Both timeouts use TIMEOUT, 20000 ms: one limits connecting and the other limits each
            // read.
            instance.connection.setReadTimeout(HttpUrlConnectionRequestBuilder.TIMEOUT);

            // Request body.
            YJAdSdkLog.debug("[ HTTP BODY ]");
            try {
                // A failed connect is only logged; the steps below still run and catch their own
                // IOException.
                instance.connection.connect();
            } catch (IOException e) {
                YJAdSdkLog.error("Failed to connect");
                YJAdSdkLog.error(e.toString());
            }

            // output response log.
            YJAdSdkLog.debug("[ HTTP RESPONSE ]");

            /*
             * Http status code.
             */
            int responseCode = -1;
            // -1 stays as the status when the code can't be read, matching HttpResponseData's
            // unset value.
            instance.responseCode = -1;
            if (instance.connection != null) {
                try {
                    responseCode = instance.connection.getResponseCode();
                    instance.responseCode = responseCode;
                } catch (IOException e) {
                    YJAdSdkLog.error("Failed to get status code");
                    YJAdSdkLog.error(e.toString());
                }
            }
            YJAdSdkLog.debug("HTTP Response Code : " + responseCode);

            /*
             * Http message.
             */
            String responseMessage = null;
            if (instance.connection != null) {
                try {
                    responseMessage = instance.connection.getResponseMessage();
                } catch (IOException e) {
                    YJAdSdkLog.error("Failed to get message");
                    YJAdSdkLog.error(e.toString());
                }
            }
            YJAdSdkLog.debug("HTTP Response Message : " + responseMessage);

            // Response header
            instance.responseHeaders = new HashMap<String, String>();
            // getHeaderField returns the last value of a repeated header, so only that one value
            // is kept per name.
            Map<String, List<String>> headerFields = instance.connection.getHeaderFields();
            if (headerFields != null) {
                for (String key : headerFields.keySet()) {
                    String value = instance.connection.getHeaderField(key);
                    instance.responseHeaders.put(key, value);
                }
            }

            // Response body.
            BufferedReader bufr = null;
            try {
                // HttpURLConnection throws from getInputStream for error statuses (400 and up), so
                // such responses keep responseBody null; the error stream isn't read.
                bufr = new BufferedReader(new InputStreamReader(instance.connection.getInputStream()));

                // HttpResponseの文字列を読み込む。
                StringBuilder sb = new StringBuilder();
                String line = null;
                // readLine strips line terminators and they aren't re-added, so a body of two
                // lines "a" and "b" becomes "ab"; bytes are decoded with the platform default
                // charset.
                while ((line = bufr.readLine()) != null) {
                    sb.append(line);
                }

                instance.responseBody = sb.toString();
            } catch (IOException e) {
                YJAdSdkLog.error("Invalid Response Body");
                YJAdSdkLog.error(e.toString());
            } finally {
                if (bufr != null) {
                    try {
                        bufr.close();
                    } catch (IOException e) {
                        YJAdSdkLog.error("Failed to close reader");
                        YJAdSdkLog.error(e.toString());
                    }
                }
                // disconnect runs whether or not the body was read, so every request that got this
                // far is closed.
                instance.connection.disconnect();
            }

            // Create HttpRequest
            HttpResponseData response = new HttpResponseData();
            // headers is always the map created above and never null; body is null if reading
            // failed.
            response.statusCode = instance.responseCode;
            response.headers = instance.responseHeaders;
            response.body = instance.responseBody;
            return response;
        }

        // Reached only when no URL object or no connection was created.
        return null;
    }
}
