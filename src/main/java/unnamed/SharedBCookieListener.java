package unnamed;

import android.content.Context;

import jp.co.weltalin.android.customlog.AppSharedIdManager;
import jp.co.weltalin.customlogpv.YJPvSharedBCookieListener;

/**
 * Resyncs the app-shared ids once the PV request saved a new shared B cookie.
 */
public final class SharedBCookieListener implements YJPvSharedBCookieListener {
    private final Context context;

    public SharedBCookieListener(Context context) {
        this.context = context;
    }

    @Override
    public void sharedBCookieSaved(String sharedBCookie, long timestamp) {
        AppSharedIdManager.onAppSharedIdChanged(context, sharedBCookie, timestamp);
    }
}
