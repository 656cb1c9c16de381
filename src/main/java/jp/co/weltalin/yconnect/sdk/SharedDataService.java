/*
 * A bound service that gives clients a stub created in onCreate and released in onDestroy.
 */
package jp.co.weltalin.yconnect.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SharedDataStub;

public class SharedDataService extends Service {

    public SharedDataStub binder;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        binder = new SharedDataStub(this);
    }

    @Override
    public final void onDestroy() {
        if (binder != null) {
            // Clearing the stub's context before dropping it keeps a binder that clients may still
            // hold from referring to the destroyed service.
            binder.context = null;
            binder = null;
        }
    }
}
