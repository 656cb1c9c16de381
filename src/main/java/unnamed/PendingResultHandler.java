/*
 * Looper handler that branches on message.what. Code 1 carries a Pair whose first element decides
 * the path, code 2 carries a BasePendingResult that is finished with a fixed Status, and other
 * codes end without dispatching anything.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends MessageHandler {
    public PendingResultHandler(Looper looper, byte b) {
        super(looper, b);
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i != 2) {
                int length = String.valueOf(i).length();
                StringBuilder sb = new StringBuilder(length + 34);
                new Exception();
                return;
            }
            ((BasePendingResult) message.obj).c(Status.h);
            return;
        }
        // For code 1, obj must be a Pair; a non-null first element leads to deliverResult.
        Pair pair = (Pair) message.obj;
        if (pair.first != null) {
            ResultCallbacks.deliverResult();
            return;
        }
        // Reached only when the Pair's first element is null; second is cast to ApiResult.
        ApiResult result = (ApiResult) pair.second;
        // always fails; the exception is rethrown unchanged
        try {
            throw null;
        } catch (RuntimeException e) {
            Object unused = BasePendingResult.j;
            throw e;
        }
    }
}
