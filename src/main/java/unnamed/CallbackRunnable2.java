/*
 * Wraps a crash-reporter call as a Runnable so an executor can run it later; run passes the stored
 * argument to reportSessionEvents on whatever thread runs it.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
    public final byte bitField0_;

    public final CrashReporter target;
    public final si0 argument;

    public CallbackRunnable2(CrashReporter crashReporter, si0 si0Var, byte b) {
        this.bitField0_ = b;
        this.target = crashReporter;
        this.argument = si0Var;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so the byte value never changes the outcome.
        switch (this.bitField0_) {
            case 0:
                this.target.reportSessionEvents(this.argument);
                return;
            default:
                this.target.reportSessionEvents(this.argument);
                return;
        }
    }
}
