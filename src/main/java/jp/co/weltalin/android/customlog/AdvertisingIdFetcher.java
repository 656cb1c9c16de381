/*
 * Fetches the advertising ID and its limit-ad-tracking flag through Google Play services'
 * AdvertisingIdClient into public fields. It uses the context taken from the CustomLogPrivate
 * singleton at construction. Callers read advertisingId and limitAdTracking after
 * fetchAdvertisingId returns. Both are null when the call runs on the main thread or when the
 * lookup throws.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

/**
 * 広告IDを取得する操作のクラスです。
 */
public final class AdvertisingIdFetcher {
    /**
     * Captured once in the constructor, so a later change to the singleton's context is not seen
     * by this instance.
     */
    public Context context = null;
    /**
     * Null means not fetched, fetched on the main thread, or failed; a Boolean rather than boolean
     * lets limitAdTracking stay unknown in the same way.
     */
    public String advertisingId = null;
    public Boolean limitAdTracking = null;

    public AdvertisingIdFetcher() {
        context = CustomLogPrivate.getInstance().context;
    }

    /**
     * 広告IDを取得します。
     */
    public final void fetchAdvertisingId() {
        try {
            // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread,
            // so on that thread the lookup is skipped and the fields are cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                String tag = CustomLogUtil.LOG_TAG;
                LoggerProvider.getLogger();
                advertisingId = null;
                limitAdTracking = null;
            } else {
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // When the client returns null, both fields keep whatever a previous call left
                    // in them.
                    if (advertisingIdInfo != null) {
                        advertisingId = advertisingIdInfo.getId();
                        limitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled();
                        String tag = CustomLogUtil.LOG_TAG;
                        LoggerProvider.getLogger();
                    }
                } catch (Exception e) {
                    String tag = CustomLogUtil.LOG_TAG;
                    LoggerProvider.getLogger();
                    CustomLogUtil.getStackTraceString(e);
                    LoggerProvider.getLogger();
                    // Clearing here keeps values from an earlier successful call from surviving a
                    // failed one.
                    advertisingId = null;
                    limitAdTracking = null;
                }
            }

        } catch (Throwable e) {
            String tag = CustomLogUtil.LOG_TAG;
            LoggerProvider.getLogger();
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            // Catches Throwable, so Errors also end with both fields null instead of escaping.
            advertisingId = null;
            limitAdTracking = null;
        }
    }
}
