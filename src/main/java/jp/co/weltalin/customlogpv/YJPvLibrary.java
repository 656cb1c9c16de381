/*
 * A process-wide singleton that sends page-view requests and exposes user-agent and B cookie
 * helpers. requestPv and requestNopv both go through requestAd. It throttles pageless calls, posts
 * the listener's requestStart to the main thread and queues startRequestInternal on a single
 * background executor. That step initialises the user agent, replaces the cookie holder and starts
 * a new request thread. The cookie getters and sync calls return null or do nothing until a
 * request or setSharedBCookieToPreferences has created the cookie holder.
 */
package jp.co.weltalin.customlogpv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import jp.co.weltalin.customlogpv.lib.EICookie;
import jp.co.weltalin.customlogpv.lib.PvLibLog;
import jp.co.weltalin.customlogpv.lib.PvRequestThread;
import jp.co.weltalin.customlogpv.lib.UserAgent;


public class YJPvLibrary {
    private static final int PAGELESS_INTERVAL = 5000;
    private final Executor executor;
    private static YJPvLibrary mInstance = null;
    private static final String APPLI_ID = "YOUR_APPLI_ID";
    private UserAgent mUserAgent;
    private EICookie mEICookie;
    private YJPvRequestListener mYJPvRequestListener;
    private YJPvSharedBCookieListener mYJPvSharedBCookieListener;
    /**
     * Holds -1 until the first pageless request is allowed. Only pageless requests update it.
     */
    private long mLastRequestTime = -1L;

    private YJPvLibrary() {
        // One worker thread, so queued startRequestInternal calls run one after another in
        // submission order.
        this.executor = Executors.newSingleThreadExecutor();
        mUserAgent = new UserAgent();
    }

    public static void startRequest(YJPvLibrary yJPvLibrary, Context context, String appliId) {
        yJPvLibrary.startRequestInternal(context, appliId);
    }

    public static YJPvRequestListener getRequestListener(YJPvLibrary yJPvLibrary) {
        return yJPvLibrary.mYJPvRequestListener;
    }

    private final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static synchronized YJPvLibrary getInstance() {
        YJPvLibrary yJPvLibrary;
        synchronized (YJPvLibrary.class) {
            // Created on the first call and reused after that. The class lock keeps two callers
            // from creating two instances.
            if (mInstance == null) {
                mInstance = new YJPvLibrary();
            }
            yJPvLibrary = mInstance;
        }
        return yJPvLibrary;
    }

    private final long getLastRequestTime() {
        return mLastRequestTime;
    }

    /**
     * Requests that are not pageless always pass. Example for pageless ones: the first at t=10000
     * ms sees 10000-(-1)=10001 > 5000, so it passes and stores 10000. At 14000 the gap of 4000
     * fails and the stored time stays. At 15001 the gap of 5001 passes.
     */
    private final boolean isRequestable(boolean isPageless) {
        if (!isPageless) {
            return true;
        }
        if (!spentPagelessInterval()) {
            return false;
        }
        setLastRequestTime(getCurrentTime());
        return true;
    }

    private final void setLastRequestTime(long lastRequestTime) {
        this.mLastRequestTime = lastRequestTime;
    }

    private final boolean spentPagelessInterval() {
        // The gap must be strictly more than 5000 ms, so a gap of exactly 5000 is still too soon.
        return getCurrentTime() - getLastRequestTime() > 5000;
    }

    public void clearExtraUAString() {
        UserAgent userAgent = this.mUserAgent;
        if (userAgent == null) {
            return;
        }
        userAgent.clearExtraString();
    }

    public void copySharedBCookieToAppBCookie(Context context) {
        EICookie.copySharedBCookieToAppBCookie(context);
    }

    public String getBCookie() {
        EICookie eICookie = this.mEICookie;
        if (eICookie == null) {
            return null;
        }
        return eICookie.getBCookie();
    }

    public String getBCookieFromPreferences(Context context) {
        return EICookie.getAppBCookie(context);
    }

    public String getSharedBCookieFromPreferences(Context context) {
        return EICookie.getSharedBCookie(context);
    }

    public long getSharedBCookieTimestampFromPreferences(Context context) {
        return EICookie.getSharedBCookieTimestamp(context);
    }

    public String getUserAgent() {
        UserAgent userAgent = this.mUserAgent;
        if (userAgent == null) {
            return null;
        }
        return userAgent.getUserAgent();
    }

    /**
     * Takes the same path as requestPv but is never throttled, since isPageless is false.
     */
    public void requestNopv(Context context, boolean isDebug) {
        requestAd(context, APPLI_ID, false, isDebug);
    }

    public void requestPv(Context context, boolean isPageless, boolean isDebug) {
        requestAd(context, APPLI_ID, isPageless, isDebug);
    }

    public void setExtraUAString(String extraString) {
        UserAgent userAgent = this.mUserAgent;
        if (userAgent == null) {
            return;
        }
        userAgent.setExtraString(extraString);
    }

    public void setSharedBCookieToPreferences(Context context, String bCookie, long timestamp) {
        EICookie.setSharedBCookie(context, bCookie, timestamp);
        // A fresh cookie holder replaces any earlier one, so later getBCookie and sync calls use
        // this value until the next request replaces it again.
        EICookie eICookie = new EICookie();
        this.mEICookie = eICookie;
        eICookie.setBCookie(bCookie);
        this.mEICookie.syncBcookieOnce(context);
    }

    public void setYJPvRequestListener(YJPvRequestListener yJPvRequestListener) {
        this.mYJPvRequestListener = yJPvRequestListener;
    }

    public void setYJPvSharedBCookieListener(YJPvSharedBCookieListener yJPvSharedBCookieListener) {
        this.mYJPvSharedBCookieListener = yJPvSharedBCookieListener;
    }

    public void startBcookieSync(Context context) {
        EICookie eICookie = this.mEICookie;
        if (eICookie == null) {
            return;
        }
        eICookie.startBcookieSync(context);
    }

    public void stopBcookieSync(Context context) {
        EICookie eICookie = this.mEICookie;
        if (eICookie == null) {
            return;
        }
        eICookie.stopBcookieSync();
    }

    private void startRequestInternal(Context context, String appli_id) {
        this.mUserAgent.init(context);
        // A new cookie holder replaces the field on each request. The thread gets the listeners
        // that are set at this moment, so later listener changes do not reach it.
        this.mEICookie = new EICookie();
        new Thread(new PvRequestThread(context, appli_id, this.mEICookie, this.mYJPvRequestListener, this.mYJPvSharedBCookieListener)).start();
    }

    private void requestAd(Context context, String appli_id, boolean isPageless, boolean isDebug) {
        // A throttled pageless call returns here, with no listener callback and no request.
        if (!isRequestable(isPageless)) {
            return;
        }
        PvLibLog.setTestFlg(isDebug);
        // requestStart is posted to the main thread and may run before or after the background
        // work below begins. It is skipped if no listener is set when it runs.
        new Handler(Looper.getMainLooper()).post(() -> { if (mYJPvRequestListener != null) mYJPvRequestListener.requestStart(); });
        this.executor.execute(() -> startRequest(this, context, appli_id));
    }
}
