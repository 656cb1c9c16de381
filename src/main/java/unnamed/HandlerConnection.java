/*
 * Pairs an Android Handler with a ConnectionListener and a mutable connected flag, which starts
 * false and is not set here.
 */
package unnamed;

import android.os.Handler;

public final class HandlerConnection {
    public final Handler handler;
    public final ConnectionListener listener;
    public boolean connected;

    public HandlerConnection(Handler handler, ConnectionListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
