/*
 * Content provider that holds no data and acts as a startup hook. When attached, it registers an
 * activity lifecycle logger on the application. On creation, it stamps the launch time in
 * LaunchTimeTracker's shared static fields.
 */
package jp.co.weltalin.android.customlog;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Activityライフサイクルのコールバックを登録するためのContentProvider
 */
public class CustomLogActivityLifecycleContentProvider extends ContentProvider {
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // auto logging activity life cycle
        try {
            // The cast fails for a context that is not an Application; the catch then swallows it,
            // so logging is skipped without blocking provider setup.
            Application application = (Application) context;
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleLogger());
        } catch (Throwable ignored) { // NOPMD
            /* should catch Throwable */
        }

        // for parent
        super.attachInfo(context, info);
    }

    @Override
    public int delete(Uri uri, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Locking on the LaunchTimeTracker class makes the check-and-set of its static fields one
        // step for any code taking the same lock.
        synchronized (LaunchTimeTracker.class) {
            if (LaunchTimeTracker.tracking) {
                // Zero means unset, so only the first recorded time sticks while tracking is on.
                if (LaunchTimeTracker.launchTime == 0L) {
                    LaunchTimeTracker.launchTime = System.currentTimeMillis();
                }
            }
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] arg1, String arg2, String[] arg3, String arg4) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues arg1, String arg2, String[] arg3) {
        return 0;
    }
}
