/*
 * A thread that lowers its own priority to Android's background level before running its Runnable.
 * The call sits inside run because setThreadPriority(int) applies to the calling thread.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable runnable, String str) {
        super(runnable, str);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
