/*
 * Runnable that hands one LogEvent to the owner's transmitter queue on whichever thread runs it.
 */
package jp.co.weltalin.android.customlog;

public final class CustomLogDispatchTask implements Runnable {
    public final CustomLogPrivate owner;
    public final LogEvent entry;

    public CustomLogDispatchTask(CustomLogPrivate owner, LogEvent entry)
    {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public final void run() {
        this.owner.transmitter.enqueue(this.entry);
    }
}
