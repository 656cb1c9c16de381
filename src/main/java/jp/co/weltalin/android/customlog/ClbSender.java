/*
 * Uploads batches of JSON log rows over HTTP, together with a shared block of app and device
 * metadata. enqueueSend submits a SendLogsTask built with this sender to a small thread pool.
 * sendLogsWithCallback calls postLogs, deletes the posted buffer ids on success and then clears
 * the static sending flag. postLogs fills the static commonData, which is built lazily and then
 * topped up with advertising and device ids on each send, and wraps it with the rows. It gzips the
 * payload when it can, sets cookie and bearer headers, POSTs the data and hands the status and
 * response body to the store. commonData is guarded by commonDataLock and the sending flag by
 * sendingLock, and both are shared by all instances.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLException;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClbSender {
    public static ClbSender instance;
    public CustomLogPrivate store = null;
    public ThreadPoolExecutor executor = null;
    public AdvertisingIdFetcher diagnostics;
    public String accessToken;
    /**
     * Shared by all instances and rebuilt only while null. Every request serializes it, so keys
     * added by putDiagnosticData and putDeviceId stay in it for later sends until they are
     * overwritten.
     */
    public static JSONObject commonData;
    /**
     * Mutable static host that buildUrl reads on every send, so changing it affects later requests
     * without creating a new sender.
     */
    public static String host = "clb.yahooapis.jp";
    public static final Object commonDataLock = new Object();
    /**
     * Volatile and also accessed under sendingLock. In this class it is only ever set to false, by
     * sendLogsWithCallback and by a failed enqueueSend.
     */
    public volatile static boolean sending = false;
    public static final Object sendingLock = new Object();
    public static final String sdkVersion = CustomLogger.getSdkVersion();
    public static final String sdkVersionName = sdkVersion;

    /**
     * Any exception here is swallowed and leaves store or executor null. A later enqueueSend then
     * fails on the null executor inside its own catch.
     */
    public ClbSender() {
        try {
            store = CustomLogPrivate.getInstance();
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            // The LinkedBlockingQueue is unbounded, so ThreadPoolExecutor queues work instead of
            // adding threads past the core size. At most two tasks therefore run at once.
            executor = new ThreadPoolExecutor(2, 4, 90, TimeUnit.SECONDS, queue);
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
        }
    }

    /**
     * Reads an optional cookie value through reflection, so this works whether or not that library
     * is on the classpath. It returns null when the class is absent, when the call fails or when
     * the value is empty.
     */
    public static String getYjaCookie() {
        String value = null;
        try {
            // Touch the library class so that it is initialized before the lookup.
            Class<?> library = Class.forName("jp.co.weltalin.android.ads.acookie.YJACookieLibrary");
            // getValue is a static no-argument method, hence the null receiver and the null
            // arrays. A non-String result throws ClassCastException, which the Throwable catch
            // absorbs.
            value = (String) library.getMethod("getValue", (Class<?>[]) null).invoke(null, (Object[]) null);
            if (value != null && value.isEmpty()) {
                value = null;
            }
        } catch (Throwable e) {
            LoggerProvider.getLogger();
            // A missing class is the expected case, so only other failures take the stack-trace
            // path.
            if (!(e instanceof ClassNotFoundException)) {
                CustomLogUtil.getStackTraceString(e);
                LoggerProvider.getLogger();
            }
        }
        return value;
    }

    public static boolean isSending() {
        synchronized(sendingLock) {
            return sending;
        }
    }

    /**
     * Returns true whenever this block completes, even when postLogs reports a rejected batch. It
     * returns false only if something here throws, such as a null store. The tmpNumbers ids are
     * deleted from the transmitter only after a successful post, so rows from a failed post remain
     * buffered.
     */
    public final boolean sendLogsWithCallback(final JSONArray logs, ArrayList<Integer> tmpNumbers, boolean loggedIn) {
        boolean result = false;
        try {
            if (postLogs(logs, loggedIn)) {
                LoggerProvider.getLogger();
                EventBuffer transmitter = store.transmitter;
                if (transmitter != null && tmpNumbers != null) {
                    transmitter.deleteByIds(tmpNumbers);
                }
            } else {
                LoggerProvider.getLogger();
            }
            result = true;
        } catch (Exception e) {
            LoggerProvider.getLogger();
            result = false;
        }
        // Runs after both the normal and the exception path, so the sending flag is cleared after
        // every attempt.
        setSending(false);
        return result;
    }

    /**
     * Returns true when the response status is 202 or any 4xx code. It returns false for 5xx
     * codes, for other codes below 400, for the logged-in-without-token case and for exceptions
     * thrown before the status is read.
     */
    public final boolean postLogs(JSONArray logs, boolean loggedIn) {
        boolean result = false;
        HttpURLConnection connection = null;
        try {
            String timestamp = Long.toString(System.currentTimeMillis());
            CustomLogUtil.logInfo("ログ送信処理実行開始 " + timestamp);
            CustomLogUtil.logInfo("送信ログ数: " + Integer.toString(logs.length()));
            // A fresh fetcher is made for each send, so putDiagnosticData reads whatever
            // advertising id and tracking flag this fetch produced.
            diagnostics = new AdvertisingIdFetcher();
            diagnostics.fetchAdvertisingId();

            // Both calls build commonData on first use and then add the advertising and device ids
            // before commonData is serialized into the payload.
            putDiagnosticData();
            putDeviceId();
            JSONObject sendData = new JSONObject();
            try {
                sendData.put("rows", logs);
                synchronized (commonDataLock) {
                    sendData.put("commondata", commonData);
                }
            } catch (Exception e) {
                CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
            }
            CustomLogUtil.logInfo("送信ログ内容: " + sendData.toString());
            // The payload has the shape {"rows": [...], "commondata": {...}} and is encoded as
            // UTF-8 before compression.
            byte[] send = sendData.toString().getBytes("UTF-8");
            boolean isCompressed = true;
            try {
                // If compression fails, the uncompressed bytes are sent. With isCompressed false,
                // both the clCmp URL flag and the Content-Type switch to plain JSON.
                send = gzip(send, store.getCompressionLevel());
            } catch (Exception e) {
                CustomLogUtil.logWarning("ログの圧縮に失敗しました");
                CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
                isCompressed = false;
            }
            String url = buildUrl(isCompressed, timestamp);
            CustomLogUtil.logInfo("送信先URL: " + url);
            // The instrument wrapper lets Firebase Performance record the request, and the
            // returned connection is then used like any HttpURLConnection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", getContentType(isCompressed));
            connection.setRequestProperty("User-Agent", CustomLogUtil.getUserAgent());
            String reqHeaderLog = "";
            // CookieとB Cookie確認
            List<String> cookieStack = new ArrayList<>();
            List<String> bCookieStack = new ArrayList<>();
            List<String> jCookieStack = new ArrayList<>();
            // An entry keyed exactly "B" goes to its own header and never into Cookie. For
            // example, {B=x, S=y, T=z} yields x-z-equipmentid: x and Cookie: S=y;T=z.
            for (Map.Entry<String,String> entry : CustomLogUtil.getCookieParams().entrySet()) {
                if(entry.getKey().equals("B")) {
                    bCookieStack.add(entry.getValue());
                } else {
                    cookieStack.add(entry.getKey() + "=" + entry.getValue());
                }
            }
            String yjCookie = getYjaCookie();

            if (bCookieStack.size() > 0) {
                connection.setRequestProperty("x-z-equipmentid", CustomLogUtil.joinList(bCookieStack, ';'));
                reqHeaderLog = reqHeaderLog + "[x-z-equipmentid] " + bCookieStack + "\n";
            }
            if (cookieStack.size() > 0) {
                connection.setRequestProperty("Cookie", CustomLogUtil.joinList(cookieStack, ';'));
                reqHeaderLog = reqHeaderLog + "[Cookie] " + cookieStack + "\n";
            }
            if (yjCookie != null) {
                jCookieStack.add(yjCookie);
                connection.setRequestProperty("x-z-yahooj-a-cookie", CustomLogUtil.joinList(jCookieStack, ';'));
                reqHeaderLog = reqHeaderLog + "[x-z-yahooj-a-cookie] " + jCookieStack + "\n";
            }
            String retainedAccessToken = CustomLogUtil.getAccessToken();
            // A bearer token is attached only when the store reports secure transport. The
            // instance accessToken wins over the token held by CustomLogUtil, and the header log
            // masks the value.
            if (store.isSecureTransport()) {
                synchronized (this) {
                    if (CustomLogUtil.isNotEmpty(accessToken)) {
                        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
                        reqHeaderLog = reqHeaderLog + "[Authorization] Bearer ***\n";
                    } else {
                        if (CustomLogUtil.isNotEmpty(retainedAccessToken)) {
                            connection.setRequestProperty("Authorization", "Bearer " + retainedAccessToken);
                            reqHeaderLog = reqHeaderLog + "[Authorization] Bearer ***\n";
                        }
                    }
                }
            }
            CustomLogUtil.logInfo("送信ヘッダ: " + reqHeaderLog);

            // This is checked after the headers are set but before any body is written. A
            // logged-in send with no retained token is dropped and returns false, so
            // sendLogsWithCallback keeps its buffered rows.
            if (loggedIn && !CustomLogUtil.isNotEmpty(retainedAccessToken)) {
                connection.disconnect();
                CustomLogUtil.logInfo("ログアウト状態なのでログは送信されませんでした。");
                return false;
            }

            JSONObject sessionData = new JSONObject();
            // The body must be written and the stream closed before getResponseCode, which sends
            // the request and reads the status.
            OutputStream os = new BufferedOutputStream(connection.getOutputStream());
            os.write(send);
            os.close();
            int status = getResponseCode(connection);
            InputStream input;
            String body = "";
            CustomLogUtil.logInfo("HTTPレスポンスステータス : " + Integer.toString(status));
            boolean accepted = true;
            // A 4xx code leaves accepted true and a 5xx code sets it false. Below 400, only 202
            // counts as accepted. For codes of 400 and up, the body comes from the error stream.
            if (status >= 400) {
                if (status >= 500) {
                    CustomLogUtil.logWarning("サーバーでエラーが発生しました");
                    accepted = false;
                } else if (status >= 400) {
                    CustomLogUtil.logWarning("リクエストが不正です");
                }
                result = accepted;
                input = new BufferedInputStream(connection.getErrorStream());
            } else {
                if (status != 202) {
                    CustomLogUtil.logWarning("リクエストに失敗しました");
                    accepted = false;
                }
                result = accepted;
                input = new BufferedInputStream(connection.getInputStream());
            }
            byte[] buffer = new byte[1024];
            int len = -1;
            // Each chunk of up to 1024 bytes is decoded on its own with the platform default
            // charset and appended to body.
            while((len = input.read(buffer)) != -1) {
                body += new String(buffer,0,len);
            }
            input.close();
            CustomLogUtil.logInfo("HTTPレスポンス内容 : " + body);
            sessionData.put("status", Integer.toString(status));
            sessionData.put("response", body);
            CustomLogUtil.logInfo("ログを送信したのでコールバックを行います");
            // Status and body reach the store only when the whole exchange got this far, since any
            // exception above skips this step.
            store.appendJsonSession(sessionData);
            CustomLogUtil.logInfo("ログ送信処理実行終了 " + timestamp);
            
        } catch (UnknownHostException | ConnectException e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました。存在しないサーバーを指定しているか、接続がリモートで拒否されました。");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } catch (UnsupportedEncodingException e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました。サポートしていないエンコーディングが指定されました。");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } catch (SSLException e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました。SSL証明書が不正です。");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } catch (IOException e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } catch (JSONException e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } catch (Exception e) {
            CustomLogUtil.logWarning("CLBへのデータ送信に失敗しました");
            CustomLogUtil.logWarning(CustomLogUtil.getStackTraceString(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public static int getResponseCode(HttpURLConnection connection) throws IOException {
        return connection.getResponseCode();
    }

    /**
     * Compresses raw in memory, with the output buffer initially sized to the input length.
     * Deflater.setLevel rejects levels outside -1 to 9 with IllegalArgumentException, which
     * postLogs handles like any compression failure.
     */
    public static byte[] gzip(byte[] raw, final int level) throws IOException {
        Integer.toString(level);
        LoggerProvider.getLogger();
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length);
        // The instance initializer of this anonymous subclass reaches the protected Deflater def
        // and sets its level after the superclass constructor has written the gzip header.
        GZIPOutputStream gos = new GZIPOutputStream(out) {
            {
                def.setLevel(level);
            }
        };
        gos.write(raw);
        // Closing finishes the deflater and writes the gzip trailer. Without this step,
        // toByteArray would return a truncated stream.
        gos.close();
        out.close();
        return out.toByteArray();
    }
    
    /**
     * Replaces commonData under both this instance's monitor and commonDataLock. A throwing put
     * stops filling at that key, and the partial object is still used by later sends.
     */
    public final synchronized void buildCommonData() {
        synchronized(commonDataLock) {
            commonData = new JSONObject();
            try {
                commonData.put("_cl_tzos", CustomLogUtil.getTimezoneOffsetString()); // タイムゾーン
                commonData.put("_cl_version", sdkVersion); // SDKのバージョン
                commonData.put("_vc", Integer.toString(CustomLogger.getSdkVersionCode())); // SDKのバージョンコード
                commonData.put("apptype", "app"); // アプリであることを受け付け側に知らせる値
                commonData.put("_os", "android"); // OSの名前
                commonData.put("_osv", Build.VERSION.RELEASE); // OSのバージョン
                Context _context = store.context;
                if (_context != null) {
                    commonData.put("_an", _context.getPackageManager().getApplicationLabel(_context.getApplicationInfo()).toString()); // アプリ名
                    commonData.put("_av", CustomLogUltUtil.getAppVersionCode(store.context)); // アプリのバージョンコード
                    commonData.put("_cl_pn", CustomLogUltUtil.getAppLabel(store.context) + CustomLogUltUtil.getAppVersionCode(store.context)); // アプリ名とアプリのバージョンコードを足した値
                    commonData.put("aid", store.context.getPackageName()); // アプリのパッケージ名
                }
                commonData.put("appv", CustomLogUltUtil.getAppVersion()); // アプリのバージョン

                commonData.put("_dm", android.os.Build.MANUFACTURER); // 製造者の名称
                commonData.put("_dl", android.os.Build.MODEL); // 機種名
                commonData.put("_dv", android.os.Build.DEVICE); // 端末識別名
                commonData.put("_sr", CustomLogUltUtil.getScreenSize()); // 解像度
                commonData.put("_mnc", CustomLogUltUtil.getMobileNetworkCode()); // モバイルネットワークコード
                commonData.put("_mcc", CustomLogUltUtil.getMobileCountryCode()); // モバイル国コード
                commonData.put("_nt", CustomLogUltUtil.getPhoneTypeName()); // 通信の種類
                commonData.put("_lo", Locale.getDefault().getLanguage()); // 言語名
                commonData.put("_dc", Locale.getDefault().getCountry()); // 国の名前
                commonData.put("_gpv", CustomLogUltUtil.getGooglePlayVersion()); // Google Play のバージョン
                // This put sits outside the context null check above, so a null context ends the
                // build here and the exception is caught below.
                commonData.put("dpr", Float.toString(CustomLogPrivate.getInstance().context.getResources().getDisplayMetrics().density)); // 画面密度
            } catch (Exception e) {
                LoggerProvider.getLogger();
                CustomLogUtil.getStackTraceString(e);
                LoggerProvider.getLogger();
            }
        }
    }
    
    /**
     * Adds the advertising id and tracking flag only when the id is non-empty and the flag is
     * known; for example, limitAdTracking true gives _diaidoo "on". Otherwise any values set
     * during an earlier send remain.
     */
    public final void putDiagnosticData() {
        // The null check runs outside the lock, and buildCommonData takes the lock itself.
        if (commonData == null) {
            buildCommonData();
        }
        synchronized(commonDataLock) {
            try {
                if (diagnostics != null) {
                    String id = diagnostics.advertisingId;
                    Boolean oo = diagnostics.limitAdTracking;

                    if (CustomLogUtil.isNotEmpty(id) && oo != null) {
                        commonData.put("_diaidu", id);
                        commonData.put("_diaidoo", oo ? "on" : "off");
                    }
                }
            } catch (Exception e) {
                LoggerProvider.getLogger();
                CustomLogUtil.getStackTraceString(e);
                LoggerProvider.getLogger();
            }
        }
    }

    /**
     * Always sets _duid, using the stored preference or an empty string when there is no context
     * or no stored value.
     */
    public final void putDeviceId() {
        if (commonData == null) {
            buildCommonData();
        }
        synchronized(commonDataLock) {
            try {
                Context context = store.context;
                SharedPreferences pref;
                if (context == null) {
                    pref = null;
                } else {
                    pref = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
                }
                if (pref != null) {
                    commonData.put("_duid", pref.getString("yssens_duid", ""));
                } else {
                    commonData.put("_duid", "");
                }
            } catch (Exception e) {
                LoggerProvider.getLogger();
                CustomLogUtil.getStackTraceString(e);
                LoggerProvider.getLogger();
            }
        }
    }

    /**
     * If the executor is null or rejects the task, the sending flag is cleared here because no
     * task was queued.
     */
    public final void enqueueSend(JSONArray logs, ArrayList tmpNumbers) {
        try {
            LoggerProvider.getLogger();
            Runnable task = new SendLogsTask(this, logs, tmpNumbers);
            executor.execute(task);
        } catch (Throwable e) {
            LoggerProvider.getLogger();
            setSending(false);
        }
    }

    public static void setSending(boolean isSending) {
        synchronized(sendingLock) {
            sending = isSending;
        }
    }

    /**
     * Must match the clCmp flag in buildUrl; postLogs derives both from the same isCompressed
     * value.
     */
    public static String getContentType(boolean isCompressed) {
        String res = "application/json";
        if (isCompressed) {
            res = "application/gzip";
        }
        return res;
    }

    public final String buildUrl(boolean isCompressed, String timestamp) {
        StringBuilder urlBuf = new StringBuilder(256);
        if (store.secureTransport) {
            urlBuf.append("https://");
        } else {
            urlBuf.append("http://");
        }
        urlBuf.append(host);
        urlBuf.append("/api/v1/clb?");
        urlBuf.append("clSdk=cl-android");
        urlBuf.append("&clSdkv=");
        urlBuf.append(sdkVersionName);
        // clAid is left out entirely when there is no context.
        if (store.context != null) {
            urlBuf.append("&clAid=");
            urlBuf.append(store.context.getPackageName());
        }
        urlBuf.append("&clTs=");
        urlBuf.append(timestamp);
        urlBuf.append("&clCmp=");
        if (isCompressed) {
            urlBuf.append("1");
        } else {
            urlBuf.append("0");
        }
        urlBuf.append("&clEnc=1");
        return urlBuf.toString();
    }
}
