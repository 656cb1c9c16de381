/*
 * Keeps this library's cookie id in the app's private preferences under three keys (shared id,
 * per-app id and the shared id's save time), and copies the shared id into the WebView cookie
 * store. Static methods read and write the preferences. An instance holds the last id it loaded or
 * was given, and pushes it to the cookie store. setSharedBCookie must have stored an id before the
 * sync methods have anything to push, because both read the shared key and stop when it is absent.
 */
package jp.co.weltalin.customlogpv.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

public class EICookie {

    private static final String PREFERENCE_KEY = "YJADSDK";
    private static final String APPBCOOKIE_KEY = "APPBCOOKIE";
    private static final String SHAREDBCOOKIE_KEY = "SHAREDBCOOKIE";
    private static final String SHAREDBCOOKIETIMESTAMP_KEY = "SHAREDBCOOKIETIMESTAMP";
    /**
     * Last id loaded by a sync call or set through setBCookie; null after construction and after
     * clearBCookie.
     */
    private String mBCookie = null;

    /**
     * Cookie template whose %s receives the id, so an id of abc yields B=abc; followed by fixed
     * expiry, path, domain and Secure attributes.
     */
    private static final String BCOOKIETEMP = "B=%s; expires=Tue, 02-Jun-2037 20:00:00 GMT; path=/; domain=.weltalin.co.jp; Secure";

    public EICookie() {
        this.clearBCookie();
    }

    public static void copySharedBCookieToAppBCookie(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        String sharedBCookie = preferences.getString(SHAREDBCOOKIE_KEY, null);
        String appBCookie = preferences.getString(APPBCOOKIE_KEY, null);
        if (sharedBCookie != null && appBCookie == null) {
            // 共有BCookieが存在し、APPBCOOKIEが無い場合のみ、コピーを行う
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(APPBCOOKIE_KEY, sharedBCookie);
            // commit writes synchronously and returns only after the preferences are saved.
            editor.commit();
        }
    }

    public static String getAppBCookie(Context context) {
        // App個別のBCookieを返す
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        return preferences.getString(APPBCOOKIE_KEY, null);
    }

    public static String getSharedBCookie(Context context) {
        // 共有BCookieを取得。WebView同期はこっちのBCookieを使う
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        return preferences.getString(SHAREDBCOOKIE_KEY, null);
    }

    public static long getSharedBCookieTimestamp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        // Returns 0 when no timestamp was ever saved, so 0 means unset.
        return preferences.getLong(SHAREDBCOOKIETIMESTAMP_KEY, 0);
    }

    /**
     * The shared id, its time and the per-app id go into one editor and are applied by a single
     * commit.
     */
    public static void setSharedBCookie(Context context, String bCookie, long timestamp) {
        // 共有BCookieをセットする。同時にApp個別のBCookieもセットしておく
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SHAREDBCOOKIE_KEY, bCookie);
        editor.putLong(SHAREDBCOOKIETIMESTAMP_KEY, timestamp);
        // App個別BCookieも同時に保存する
        editor.putString(APPBCOOKIE_KEY, bCookie);
        editor.commit();
    }

    public void clearBCookie() {
        this.setBCookie(null);
    }

    public String getBCookie() {
        return mBCookie;
    }

    public void setBCookie(String bCookie) {
        mBCookie = bCookie;
    }

    /**
     * Same steps as syncBcookieOnce, but logs the start message only after a successful push;
     * mBCookie is overwritten with the stored value even when that value is null.
     */
    public void startBcookieSync(Context context) {
        mBCookie = EICookie.getSharedBCookie(context);
        if (mBCookie == null) {
            PvLibLog.debug("Sync failed because BCookie is null");
            return;
        }

        try {
            // BCookie同期をかける
            android.webkit.CookieManager cookieManager =
                            android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String bcookie = String.format(BCOOKIETEMP, mBCookie);

            cookieManager.setCookie("https://weltalin.co.jp", bcookie);
            // flush writes the cookie store to persistent storage so the pushed id is kept.
            cookieManager.flush();
            PvLibLog.debug("Sync Bcookie: " + bcookie);
        } catch (Throwable e) {
            PvLibLog.debug("SyncOnce failed because webview not found");
            return;
        }
        PvLibLog.debug("Sync BCookie start");
    }

    /**
     * Does nothing beyond logging, so calling it after startBcookieSync leaves the pushed cookie
     * in place.
     */
    public void stopBcookieSync() {
        // do nothing now
        PvLibLog.debug("Sync BCookie stop");
    }

    /**
     * Called by PvRequestThread after each successful lookup; a missing id or a cookie store
     * failure returns silently, so the caller gets no error.
     */
    public void syncBcookieOnce(Context context) {
        mBCookie = EICookie.getSharedBCookie(context);
        if (mBCookie == null) {
            PvLibLog.debug("SyncOnce failed because BCookie is null");
            return;
        }

        try {
            android.webkit.CookieManager cookieManager =
                            android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            String bcookie = String.format(BCOOKIETEMP, mBCookie);

            cookieManager.setCookie("https://weltalin.co.jp", bcookie);
            cookieManager.flush();
            PvLibLog.debug("SyncOnce Bcookie: " + bcookie);
        } catch (Throwable e) {
            PvLibLog.debug("SyncOnce failed because webview not found");
            return;
        }

        return;
    }
}
