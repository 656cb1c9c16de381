/*
 * Sends an experiment request body by POST and caches the JSON reply, running on whatever thread
 * calls run(). The holder's context, the user id, the body, the app id and an active network are
 * checked first, and any missing one ends the task with a warning. The URL comes from
 * RetrofitClient.baseUrl unless that is empty, and the Develop environment adds an env query.
 * Timeouts come from the holder's HttpRequester. A successful parse yields ExperimentResult
 * entries and alias pairs, which are stored through ExperimentCache before the callback runs.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLogger;
import unnamed.Environment;
import unnamed.ExperimentCache;
import unnamed.ExperimentResult;
import unnamed.RetrofitClient;

/**
 * ExperimentAPIへのリクエストを行うRunnableを実装するクラスです。
 */

public final class ExperimentPostTask implements Runnable {

    /**
     * Supplies the Context used for the connectivity check and cache writes, and the HttpRequester
     * whose connectTimeout sets both timeouts here.
     */
    public final RetrofitClient holder;
    /**
     * Run on each early abort and at the end of run(), so a caller waiting on the task is released
     * whether or not anything was cached.
     */
    public final Runnable callback;
    public final String userId;
    public final String requestBody;
    public final String appId;
    public final Environment environment;
    /**
     * Raw map whose keys and values are cast to String when copied onto the connection; a
     * non-String entry throws ClassCastException, which the broad catch logs as a failed request.
     */
    public final HashMap headers;
    /**
     * Used in Production as the upper limit for each experiment's cacheDuration, and saved with
     * every alias pair; it must be non-null once a response is parsed.
     */
    public final Long timestamp;

    public ExperimentPostTask(RetrofitClient holder, Runnable callback, String userId,
                       String requestBody, String appId, Environment environment, HashMap header, Long timestamp) {
        this.holder = holder;
        this.callback = callback;
        this.userId = userId;
        this.requestBody = requestBody;
        this.appId = appId;
        this.environment = environment;
        this.headers = header;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Each early return below calls callback.run() before leaving, and so does the normal
        // end of run().
        Context context = holder.context;
        if (context == null) {
            callback.run();
            return;
        }

        if (userId == null || userId.isEmpty()) {
            DebugLogger.warn("ExperimentAPIへのリクエストを中止しました。UserIDが未設定です。");
            callback.run();
            return;
        }

        if (requestBody == null || requestBody.isEmpty()) {
            DebugLogger.warn("ExperimentAPIへのリクエストを中止しました。リクエスト可能なExperimentIDがありません。");
            callback.run();
            return;
        }

        if (appId == null || appId.isEmpty()) {
            DebugLogger.warn("ExperimentAPIへのリクエストを中止しました。appidが未設定です。");
            callback.run();
            return;
        }

        // getSystemService may return null, so the manager is checked before asking for the active
        // network; a network that is still connecting counts as reachable.
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager == null ? null : cManager.getActiveNetworkInfo();
        if (nInfo == null || !nInfo.isConnectedOrConnecting()) {
            DebugLogger.warn("ExperimentAPIへのリクエストを中止しました。ネットワークの疎通が確認できませんでした。");
            callback.run();
            return;
        }

        String request = !"".equals(RetrofitClient.baseUrl) ? RetrofitClient.baseUrl : "https://mfn.api.example/v2/experiment";
        request += (environment == Environment.Develop ? "?env=develop" : "");

        // result stays null unless one of the handled status codes is read, and the JSON stage
        // below runs only when it is non-null and non-empty.
        String result = null;
        String respBody = "";
        HttpRequester requester = holder.requester;

        if (request.isEmpty()) {
            DebugLogger.warn("リクエストを中止しました。URLが正しくありません: " + request);
        } else if (requestBody.isEmpty()) {
            DebugLogger.warn("リクエストを中止しました。リクエストボディが正しくありません。" + requestBody);
        } else {
            DebugLogger.debug("request url=" + request);

            HttpURLConnection con = null;
            OutputStream out = null;
            BufferedInputStream stream = null;

            post:
            try {
                // URL、メソッドの設定
                URL url = network.StandInUrls.of(request);
                con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                // Fixed-length streaming declares the UTF-8 byte count, not the char count; for
                // example ten ASCII characters plus one "é" give 12 bytes, and the write below
                // must send exactly that many.
                con.setFixedLengthStreamingMode(requestBody.getBytes("UTF-8").length);
                con.setConnectTimeout(requester.connectTimeout); // 接続タイムアウト設定
                con.setReadTimeout(requester.connectTimeout); // 読み込みタイムアウト設定

                // ヘッダのセット
                for (Object e : headers.entrySet()) {
                    Map.Entry entry = (Map.Entry) e;
                    con.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    DebugLogger.debug("http header key="+entry.getKey()+",value="+entry.getValue());
                }

                // Without keep-alive the server is asked to close the socket after this one
                // exchange.
                if (!MFN.enableKeepAlive) {
                    con.setRequestProperty("Connection", "close");
                }

                // 接続
                con.connect();
                // On a write failure the labeled break goes straight to the outer finally, so
                // result stays null and nothing is cached; the inner finally closes the output
                // stream first.
                try {
                    DebugLogger.debug("request body=" + requestBody);
                    out = new BufferedOutputStream(con.getOutputStream());
                    out.write(requestBody.getBytes("UTF-8"));
                    out.flush();
                } catch (IOException e) {
                    DebugLogger.error("リクエストを中止しました。リクエストボディの変換に失敗しました", e);
                    // レスポンスは読まずに後処理へ進む
                    break post;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }

                // getResponseCode blocks until the status line arrives, bounded by the read
                // timeout.
                int responseCode = con.getResponseCode();
                DebugLogger.debug("responseCode="+responseCode);

                // 200, 202 and 204 read the input stream, while 403, 400, 500 and 404 read the
                // error stream, and all of them put the body in result; any other code leaves
                // result null.
                switch (responseCode) {
                    case HttpURLConnection.HTTP_OK:
                    case HttpURLConnection.HTTP_ACCEPTED:
                    case HttpURLConnection.HTTP_NO_CONTENT:
                        // 正常ステータス
                        stream = new BufferedInputStream(con.getInputStream());
                        respBody = HttpRequester.readStream(stream);
                        result = respBody;
                        DebugLogger.debug("リクエスト成功: " + respBody);
                        break;
                    case HttpURLConnection.HTTP_FORBIDDEN:
                        // appid間違い
                        stream = new BufferedInputStream(con.getErrorStream());
                        respBody = HttpRequester.readStream(stream);
                        result = respBody;
                        DebugLogger.warn("通信に失敗しました。設定したappidに間違いがないか確認してください: " + respBody);
                        break;
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        // その他エラー
                        stream = new BufferedInputStream(con.getErrorStream());
                        respBody = HttpRequester.readStream(stream);
                        result = respBody;
                        DebugLogger.warn("通信に失敗しました。APIサーバから正常なレスポンスが得られませんでした: " + respBody);
                        break;
                    default:
                }
            } catch (Throwable e) {
                DebugLogger.error("通信またはシステムエラーが発生しました。", e);
            } finally {
                // A close failure is swallowed so it cannot replace the outcome, and disconnect
                // then releases the connection.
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
        }

        // Error bodies from 403, 400, 500 and 404 reach this parse too; without an experiments
        // array they end in the JSONException log and nothing is cached.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject json = new JSONObject(result);
                // "experiments": each experiment's result; "results": alias id to experiment id.
                JSONArray list = json.getJSONArray("experiments");
                ArrayList<ExperimentResult> experiments = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    // Every entry is parsed before any is saved, so if list.getJSONObject throws
                    // for a non-object element, no experiment is cached.
                    experiments.add(ExperimentResult.fromJson(list.getJSONObject(i)));
                }

                for (ExperimentResult experiment : experiments) {
                    // In Production, expiry is clamped down to the request timestamp and never
                    // raised. For example, timestamp 1000 with cacheDuration 5000 gives 1000. Unboxing
                    // a null timestamp here throws.
                    if (environment == Environment.Production && timestamp < experiment.cacheDuration) {
                        experiment.cacheDuration = timestamp;
                    }

                    // Experiments without values still go through the clamp above but are not
                    // cached.
                    if (experiment.values != null) {
                        ExperimentCache.saveCacheEntry(context, experiment, userId, environment);
                    }
                }

                // Experiments are saved before results is read, so a reply lacking results still
                // caches its experiments and then logs the JSONException.
                JSONObject aliases = json.getJSONObject("results");
                HashMap results = new HashMap();
                for (Iterator<String> keys = aliases.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    results.put(key, aliases.getString(key));
                }
                // Every alias pair is saved with the request timestamp, the same value that bounds
                // cacheDuration in Production.
                for(Object key : results.keySet()) {
                    ExperimentCache.saveAlsEntry(context, (String) key, (String) results.get(key), timestamp);
                }
            } catch (JSONException e) {
                DebugLogger.error("ExperimentAPIへの通信に失敗しました。APIサーバのレスポンスの形式が不正です", e);
            }
        }

        // Reached after a successful cache write, after a failed request and after a caught
        // JSONException, so the callback follows any cache writes.
        callback.run();
    }
}
