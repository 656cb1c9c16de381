/*
 * Base for an asynchronous call that runs against an ApiClient and reports through onResult or
 * onFailure. Subclasses may react to updates through onUpdate, which does nothing by default.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteCall {
    public final byte statusCode;

    public RemoteCall(int statusCode) {
        // The cast keeps only the low eight bits, so codes outside -128..127 wrap around.
        this.statusCode = (byte) statusCode;
    }

    public static Status fromRemoteException(RemoteException e) {
        // The description is the exception's simple class name, a colon and its localized message,
        // e.g. "DeadObjectException: binder died".
        String description = new StringBuilder(e.getClass().getSimpleName()).append(": ").append(e.getLocalizedMessage()).toString();
        return new Status(19, description, null, null);
    }

    public void onUpdate(MultiRoleWrapper wrapper, boolean flag) {
    }

    public abstract void onResult(Status status);

    public abstract void onFailure(Exception exception);

    public abstract void execute(ApiClient client) throws DeadObjectException;
}
