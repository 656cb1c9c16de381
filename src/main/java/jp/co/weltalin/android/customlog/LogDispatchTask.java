/*
 * Defers one session call to whatever executes this Runnable: mode 0 calls sessionActive, any
 * other mode calls sessionInactive, and both strings are passed to the handler.
 */
package jp.co.weltalin.android.customlog;

public final class LogDispatchTask implements Runnable {

    public final byte mode;
    public final CustomLogAnalyticsImpl handler;
    public final String firstArg;
    public final String secondArg;

    public LogDispatchTask(
            CustomLogAnalyticsImpl handler, String firstArg, String nullableSecondArg, byte mode) {
        this.mode = mode;
        this.handler = handler;
        this.firstArg = firstArg;
        // The second argument may be null and is passed on unchanged.
        this.secondArg = nullableSecondArg;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.handler.sessionActive(this.firstArg, this.secondArg);
                break;
            case 1:
                this.handler.sessionInactive(this.firstArg, this.secondArg);
                break;
            default:
                this.handler.sessionInactive(this.firstArg, this.secondArg);
                break;
        }
    }
}
