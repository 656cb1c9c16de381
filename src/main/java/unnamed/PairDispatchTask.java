/*
 * Runnable that replays one dispatch call with captured arguments. Kind 0 calls dispatchStart and
 * any other kind calls dispatchStop on the owner's core handler. Each call passes the pair's
 * Integer and DispatchRequest, plus the config and session.
 */
package unnamed;

import android.util.Pair;

public final class PairDispatchTask implements Runnable {
    public final byte kind;
    public final DispatchOwner owner;
    public final Pair pair;
    public final DispatchConfig config;
    public final DispatchSession session;

    public PairDispatchTask(DispatchOwner dispatchOwner, Pair pair, DispatchConfig dispatchConfig, DispatchSession dispatchSession, byte b) {
        this.kind = b;
        this.owner = dispatchOwner;
        this.pair = pair;
        this.config = dispatchConfig;
        this.session = dispatchSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        DispatchSession dispatchSession = this.session;
        DispatchConfig dispatchConfig = this.config;
        Pair pair = this.pair;
        DispatchOwner dispatchOwner = this.owner;
        switch (b) {
            case 0:
                // The pair must hold an Integer first and a DispatchRequest second; otherwise the
                // casts throw ClassCastException when the task runs.
                dispatchOwner.core.handler.dispatchStart((Integer) pair.first, (DispatchRequest) pair.second, dispatchConfig, dispatchSession);
                return;
            default:
                dispatchOwner.core.handler.dispatchStop((Integer) pair.first, (DispatchRequest) pair.second, dispatchConfig, dispatchSession);
                return;
        }
    }
}
