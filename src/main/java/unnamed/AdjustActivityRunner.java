/*
 * Adapts a pair of strings into an IRunActivityHandler. run passes both stored strings and the
 * given handler to one of two static ActivityHandler methods, and the kind byte picks which one.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.IRunActivityHandler;

public final class AdjustActivityRunner implements IRunActivityHandler {
    public final byte kind;
    public final String argOne;
    public final String argTwo;

    public AdjustActivityRunner(String s, String s1, byte b) {
        this.kind = b;
        this.argOne = s;
        this.argTwo = s1;
    }

    @Override
    public final void run(ActivityHandler activityHandler) {
        // Kind 0 calls z; every other kind value falls through to t.
        switch (this.kind) {
            case 0:
                ActivityHandler.z(this.argOne, this.argTwo, activityHandler);
                return;
            default:
                ActivityHandler.t(this.argOne, this.argTwo, activityHandler);
        }
    }
}
