/*
 * Bound service that answers clients through a Messenger. Each bind starts a new HandlerThread
 * whose looper drives a MessengerHandler, and that Messenger's binder is returned to the client;
 * unbind quits the thread.
 */
package jp.co.weltalin.android.haas.service;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import unnamed.MessengerHandler;
import unnamed.NullChecks;

public final class MessengerService extends Service {

    public HandlerThread handlerThread;

    public static final int defaultWhat = 0;

    @Override
    public final IBinder onBind(Intent intent) {
        handlerThread = new HandlerThread("MessengerHandler");
        handlerThread.start();

        // getLooper blocks until the started thread has prepared its looper, which is why start
        // must come first.
        Looper handlerThreadLooper = handlerThread.getLooper();

        MessengerHandler messengerHandler = new MessengerHandler(this, handlerThreadLooper);

        return new Messenger(messengerHandler).getBinder();
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        if (handlerThread == null) {
            NullChecks.throwUninitializedPropertyAccess("handlerThread");
            throw null;
        }

        handlerThread.quit();

        return super.onUnbind(intent);
    }
}
