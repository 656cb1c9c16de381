/*
 * Runs the Adjust callback's listener for one kind, picked by the type code given at construction:
 * 0 is adid, 1 is attribution, and any other value is third-party sharing settings. When the
 * callback has a listener of that kind, the runner takes the callback out of the shared list. It
 * then posts an AdjustListenerNotifier with this runner and the same code to the main looper of
 * the stored context, so the listener runs on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.adjust.sdk.AdjustTimeoutCallback;

import java.util.ArrayList;

public final class AdjustCallbackRunner implements Runnable {
    public final byte type;
    public final AdjustTimeoutCallback callback;
    public final ArrayList callbackList;
    public final Context context;

    public AdjustCallbackRunner(AdjustTimeoutCallback callback, ArrayList callbackList, Context context, byte type) {
        this.type = type;
        this.callback = callback;
        this.callbackList = callbackList;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.callback.getOnAdidReadListener() != null) {
                    // The list itself is the lock, so other code that touches callbackList must
                    // hold the same monitor. The removal finishes before the post, so the callback
                    // is out of the list by the time the notifier runs.
                    synchronized (this.callbackList) {
                        this.callbackList.remove(this.callback);
                    }
                    Handler mainHandler = new Handler(this.context.getMainLooper());
                    mainHandler.post(new AdjustListenerNotifier(this, (byte) 0));
                }
                // With no listener of this kind nothing is removed, and the callback stays in the
                // list.
                return;
            case 1:
                if (this.callback.getOnAttributionReadListener() != null) {
                    synchronized (this.callbackList) {
                        this.callbackList.remove(this.callback);
                    }
                    Handler mainHandler2 = new Handler(this.context.getMainLooper());
                    mainHandler2.post(new AdjustListenerNotifier(this, (byte) 1));
                }
                return;
            default:
                if (this.callback.getOnThirdPartySharingSettingsReadListener() != null) {
                    synchronized (this.callbackList) {
                        this.callbackList.remove(this.callback);
                    }
                    Handler mainHandler3 = new Handler(this.context.getMainLooper());
                    mainHandler3.post(new AdjustListenerNotifier(this, (byte) 2));
                }
                return;
        }
    }
}
