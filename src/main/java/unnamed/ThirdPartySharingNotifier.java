/*
 * A Runnable that delivers one third-party sharing result to a list of Adjust timeout callbacks.
 * For each non-null callback, it cancels the timeout timer, passes the result to the read listener
 * if one is set, and then clears that listener. Both variant branches run these same steps over
 * the same list and result.
 */
package unnamed;

import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.scheduler.TimerOnce;

import java.util.ArrayList;

public final
class ThirdPartySharingNotifier implements Runnable {
    public final ArrayList callbacks;
    public final AdjustThirdPartySharingResult result;
    public final byte variant;

    public ThirdPartySharingNotifier(final ArrayList callbacks, final AdjustThirdPartySharingResult result, byte variant) {
        this.variant = variant;
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (variant){
            case 0: {
                // Size is read once before the loop, so callbacks appended during the run are not
                // visited.
                int size = this.callbacks.size();
                for (int i = 0; i < size; i++) {
                    final AdjustTimeoutCallback e = (AdjustTimeoutCallback) this.callbacks.get(i);
                    // Null entries are skipped without touching the rest of the list.
                    if (e != null) {
                        TimerOnce timeoutTimer = e.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            // The timer is cancelled before the result is delivered, so its
                            // scheduled run no longer fires for a callback that is being answered.
                            timeoutTimer.cancel();
                        }
                        OnThirdPartySharingSettingsReadListener listener = e.getOnThirdPartySharingSettingsReadListener();
                        if (listener != null) {
                            listener.onThirdPartySharingSettingsRead(this.result);
                        }
                        // Clearing the listener means a later run over the same callback finds no
                        // listener and delivers nothing more.
                        e.setOnThirdPartySharingSettingsReadListener(null);
                    }
                }
                break;
            }
            default: {
                int size = this.callbacks.size();
                for (int i = 0; i < size; i++) {
                    final AdjustTimeoutCallback callback = (AdjustTimeoutCallback) this.callbacks.get(i);
                    if (callback != null) {
                        TimerOnce timeoutTimer = callback.getTimeoutTimer();
                        if (timeoutTimer != null) {
                            timeoutTimer.cancel();
                        }
                        OnThirdPartySharingSettingsReadListener listener = callback.getOnThirdPartySharingSettingsReadListener();
                        if (listener != null) {
                            listener.onThirdPartySharingSettingsRead(this.result);
                        }
                        callback.setOnThirdPartySharingSettingsReadListener(null);
                    }
                }
                break;
            }
        }

    }
}
