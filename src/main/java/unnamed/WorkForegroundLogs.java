/*
 * Holds a constant TAG of 0 and, when the class is first loaded, calls WorkLogger.createWorkName
 * with the WorkForegroundRunnable name, discarding the result.
 */
package unnamed;

public abstract class WorkForegroundLogs {
    public static final int TAG;

    static {
        TAG = 0;
        WorkLogger.createWorkName("WorkForegroundRunnable");
    }
}
