/*
 * Runs a wrapped Runnable and reports any Exception to the callback; mode chooses whether a
 * failure is rethrown or swallowed, and whether success is reported.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final byte mode;
    public final Runnable runnable;
    public final DelegateHolder3 callback;

    public DispatchRunnable(Runnable runnable, DelegateHolder3 callback, byte mode) {
        this.mode = mode;
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        DelegateHolder3 callback = this.callback;
        Runnable runnable = this.runnable;
        switch (mode) {
            // Mode 0: the failure is reported, then the same exception is rethrown to the caller.
            case 0:
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    callback.onFailure(e);
                    throw e;
                }
            // Mode 1: the failure is reported and swallowed, and success is not reported.
            case 1:
                try {
                    runnable.run();
                } catch (Exception e) {
                    callback.onFailure(e);
                }
                return;
            // Other modes: onSuccess(null) sits inside the try, so an Exception from onSuccess
            // also reaches onFailure. No mode catches Errors.
            default:
                try {
                    runnable.run();
                    callback.onSuccess(null);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
                return;
        }
    }
}
