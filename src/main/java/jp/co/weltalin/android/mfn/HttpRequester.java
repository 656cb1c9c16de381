/*
 * Performs a blocking HTTP GET with caller-supplied headers and reports the outcome as a map, with
 * the status code as a string under statusCode and the body under respBody. readStream is shared
 * with ExperimentPostTask, which also takes its timeouts from connectTimeout. Failures are logged
 * rather than thrown, so callers inspect the map. The one null return is for an empty URL.
 */
package jp.co.weltalin.android.mfn;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import unnamed.DebugLogger;

/**
 * 通信用クラスです。
 */
public final class HttpRequester {

    /** 接続タイムアウト(msec) */
    public final int connectTimeout;

    /**
     * 接続タイムアウトを引数としてコンストラクタを作成します。
     *
     * @param connectTimeout 接続タイムアウト(msec)
     */
    public HttpRequester(int connectTimeout) {
        // connectTimeout bounds the connect phase and, as the read timeout, each blocking read.
        this.connectTimeout = connectTimeout;
    }

    /**
     * InputStream からレスポンスボディの文字列を読み出します。
     */
    public static String readStream(BufferedInputStream stream) throws java.io.IOException {
        // Reads UTF-8 lines and joins them with no separator, so line breaks are dropped; for
        // example a body of {"a":1} followed by a newline returns {"a":1}. The caller closes the
        // stream.
        StringBuilder res = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
        String s;
        while ((s = reader.readLine()) != null) {
            res.append(s);
        }
        return res.toString();
    }

    /**
     * GET での通信を実行します。
     *
     * @param request URL
     * @param header HTTP Header
     */
    public final HashMap sendGet(String request, HashMap header) {
        // If the request fails before a status is read, the returned map holds only respBody, set
        // to the empty string.
        HashMap respMap = new HashMap();
        String respBody = "";

        if (request.isEmpty()) {
            DebugLogger.warn("リクエストを中止しました。URLが正しくありません: " + request);
            return null;
        }

        DebugLogger.debug("request url=" + request);

        HttpURLConnection con = null;
        BufferedInputStream stream = null;
        try {
            // URL、メソッドの設定
            URL url = new URL(request);
            con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            con.setRequestMethod("GET");
            con.setConnectTimeout(connectTimeout); // 接続タイムアウト設定
            con.setReadTimeout(connectTimeout); // 読み込みタイムアウト設定

            // ヘッダのセット
            for (Object e : header.entrySet()) {
                Map.Entry entry = (Map.Entry) e;
                con.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                DebugLogger.debug("http header key="+entry.getKey()+",value="+entry.getValue());
            }

            if (!MFN.enableKeepAlive) {
                con.setRequestProperty("Connection", "close");
            }

            // 接続
            con.connect();
            // statusCode is stored before the switch, so a code with no case, such as 204 or 404,
            // still appears with an empty respBody; unlike the POST path, neither is read here.
            int responseCode = con.getResponseCode();
            respMap.put("statusCode", String.valueOf(responseCode));
            DebugLogger.debug("responseCode="+responseCode);

            switch (responseCode) {
                case HttpURLConnection.HTTP_ACCEPTED:
                case HttpURLConnection.HTTP_OK:
                    // 正常ステータス
                    stream = new BufferedInputStream(con.getInputStream());
                    respBody = readStream(stream);
                    DebugLogger.debug("リクエスト成功: " + respBody);
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    // appid間違い
                    stream = new BufferedInputStream(con.getErrorStream());
                    respBody = readStream(stream);
                    DebugLogger.warn("通信に失敗しました。設定したappidに間違いがないか確認してください: " + respBody);
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    // その他エラー
                    stream = new BufferedInputStream(con.getErrorStream());
                    respBody = readStream(stream);
                    DebugLogger.warn("通信に失敗しました。APIサーバから正常なレスポンスが得られませんでした: " + respBody);
                    break;
                default:
            }
        } catch (Throwable e) {
            DebugLogger.error("通信またはシステムエラーが発生しました。", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // respBody keeps the empty string unless readStream finished for one of the handled codes.
        respMap.put("respBody", respBody);
        return respMap;
    }
}
