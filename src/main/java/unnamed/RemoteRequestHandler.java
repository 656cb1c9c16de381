/*
 * Binder interface that handles one named action with a Bundle of arguments and answers through a
 * reply callback. Each call may throw RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteRequestHandler extends IInterface {

    void handleRequest(String action, Bundle args, RemoteReplyCallback reply) throws RemoteException;
}
