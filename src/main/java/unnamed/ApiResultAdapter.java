/*
 * Adapts a GoogleSignInPendingResult to the RemoteCall contract, and every outcome is delivered as
 * a Status through setResult on that one pending result. execute runs the pending result's
 * doExecute against the request's client. A RemoteException becomes status code 8. A
 * DeadObjectException is also rethrown. A RuntimeException is routed through onFailure and becomes
 * status code 10. onUpdate registers the pending result in the map held by the wrapper and
 * attaches a PendingResultListener to it.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class ApiResultAdapter extends RemoteCall {
    public final GoogleSignInPendingResult pendingResult;

    public ApiResultAdapter(GoogleSignInPendingResult googleSignInPendingResult) {
        super(1);
        this.pendingResult = googleSignInPendingResult;
    }

    @Override
    public final void onResult(Status status) {
        // An IllegalStateException thrown by setResult is swallowed, so this callback never passes
        // it on to its caller.
        try {
            this.pendingResult.setResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void onFailure(Exception e) {
        String simpleName = e.getClass().getSimpleName();
        String localizedMessage = e.getLocalizedMessage();
        // Pre-sizes the builder for "SimpleName: message". For example, an IOException with
        // message "timeout" gives 11 + 2 + 7 = 20. A null message counts as the four characters of
        // "null", because String.valueOf is used.
        int capacity = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        String message = StringBuilders.concat(simpleName, ": ", localizedMessage, new StringBuilder(capacity));
        // Status code 10 is used for every exception that reaches this method, whatever its class.
        Status status = new Status(10, message, null, null);
        try {
            this.pendingResult.setResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * Before the listener is attached, the pending result is stored as a key in the Map held in
     * the wrapper's first field, with z boxed as its value.
     */
    @Override
    public final void onUpdate(MultiRoleWrapper multiRoleWrapper, boolean z) {
        ((Map) multiRoleWrapper.first).put(this.pendingResult, Boolean.valueOf(z));
        BasePendingResult basePendingResult = this.pendingResult;
        basePendingResult.a(new PendingResultListener(multiRoleWrapper, basePendingResult));
    }

    @Override
    public final void execute(ApiRequest apiRequest) throws DeadObjectException {
        try {
            GoogleSignInPendingResult googleSignInPendingResult = this.pendingResult;
            com.google.android.gms.common.internal.a client = apiRequest.client;
            try {
                googleSignInPendingResult.doExecute(client);
            } catch (DeadObjectException e) {
                googleSignInPendingResult.setResult(new Status(8, e.getLocalizedMessage(), null, null));
                throw e;
            } catch (RemoteException e2) {
                googleSignInPendingResult.setResult(new Status(8, e2.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e3) {
            onFailure(e3);
        }
    }
}
