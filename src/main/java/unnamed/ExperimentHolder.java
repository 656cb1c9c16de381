/*
 * Holds a process-wide variant that starts as CONTROL, and volatile makes updates visible across
 * threads.
 */
package unnamed;

public final class ExperimentHolder {
    public static final ExperimentHolder instance = new ExperimentHolder();
    public static volatile LinkageVariant variant = LinkageVariant.CONTROL;
}
