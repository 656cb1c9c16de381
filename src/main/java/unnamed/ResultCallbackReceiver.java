/*
 * Turns a ResultReceiver callback into a result on a TaskWrapper, with mode choosing whether the
 * result code is ignored or mapped to a number.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
    public final byte mode;
    public final TaskWrapper callback;

    public ResultCallbackReceiver(Handler handler, TaskWrapper taskWrapper, byte mode) {
        super(handler);
        this.mode = mode;
        this.callback = taskWrapper;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        switch (this.mode) {
            // Mode 0 ignores both code and bundle and completes with null.
            case 0:
                this.callback.trySetResult(null);
                break;
            default:
                // Other modes map code 1 to -1, code 2 to 0 and every other code to 1; resultData
                // is never read.
                if (resultCode != 1) {
                    if (resultCode != 2) {
                        this.callback.trySetResult(1);
                        break;
                    } else {
                        this.callback.trySetResult(0);
                        break;
                    }
                } else {
                    this.callback.trySetResult(-1);
                    break;
                }
        }
    }
}
