/*
 * Runnable that reads one stored Adjust value chosen by a kind code and hands it back. Code 0
 * reads third-party sharing settings from shared preferences, 1 reads the adid from the activity
 * state file, and any other code reads attribution from the attribution file. A value that is
 * found is posted to the main looper inside a ResultPost. When nothing is stored, the listener and
 * timeout go to the matching ActivityHandler queue-with-timeout method.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.AdjustThirdPartySharingResult;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.adjust.sdk.SharedPreferencesManager;
import com.adjust.sdk.Util;

public final class AdjustReadTask implements Runnable {
    public final byte kind_code;
    public final AdjustInstance instance;
    public final Context context;
    /**
     * Its runtime type must fit the kind code, or the cast in run throws ClassCastException. Code
     * 0 needs an OnThirdPartySharingSettingsReadListener, 1 an OnAdidReadListener, and any other
     * code an OnAttributionReadListener.
     */
    public final Object listener;
    /**
     * Passed unchanged as the first argument of the ActivityHandler queue call, and only on the
     * path where no stored value was found.
     */
    public final long timeout;

    public AdjustReadTask(AdjustInstance instance, Context context, Object listener, long param, byte kind) {
        this.kind_code = kind;
        this.instance = instance;
        this.context = context;
        this.listener = listener;
        this.timeout = param;
    }

    @Override
    public final void run() {
        byte kind = this.kind_code;
        AdjustInstance instance = this.instance;
        Object listener = this.listener;
        long param = this.timeout;
        Context context = this.context;
        
        switch (kind) {
            case 0: {
                AdjustThirdPartySharingResult result = 
                    SharedPreferencesManager.getDefaultInstance(context).getThirdPartySharingResult();
                
                if (result != null) {
                    // A Handler bound to the main looper makes the ResultPost run on the main
                    // thread, even when run itself executes on a background thread.
                    Handler handler = new Handler(context.getMainLooper());
                    // Each branch passes its own byte code (10, 11 or 12) with the value, so
                    // ResultPost receives which kind of value it carries.
                    handler.post(new ResultPost(this, result, (byte) 10));
                } else {
                    ActivityHandler.queueGetThirdPartySharingSettingsWithTimeout(
                        param, 
                        (OnThirdPartySharingSettingsReadListener) listener, 
                        AdjustInstance.f(instance), 
                        context
                    );
                }
                break;
            }
            
            case 1: {
                String adid = Util.getAdidFromActivityStateFile(context);
                
                if (adid != null) {
                    new Handler(context.getMainLooper())
                        .post(new ResultPost(this, adid, (byte) 11));
                } else {
                    ActivityHandler.queueGetAdidWithTimeout(
                        param, 
                        (OnAdidReadListener) listener, 
                        AdjustInstance.d(instance), 
                        context
                    );
                }
                break;
            }
            
            // Any code other than 0 and 1 lands here, so an unexpected code reads attribution
            // instead of failing.
            default: {
                AdjustAttribution attribution = 
                    Util.getAttributionFromAttributionFile(context);
                
                if (attribution != null) {
                    new Handler(context.getMainLooper())
                        .post(new ResultPost(this, attribution, (byte) 12));
                } else {
                    ActivityHandler.queueGetAttributionWithTimeout(
                        param, 
                        (OnAttributionReadListener) listener, 
                        AdjustInstance.e(instance), 
                        context
                    );
                }
                break;
            }
        }
    }
}
