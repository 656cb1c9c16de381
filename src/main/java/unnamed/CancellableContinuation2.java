/*
 * Extends the uw1 continuation with cancel, plain resume, and a tryResume whose result is later
 * passed to completeResume.
 */
package unnamed;

public interface CancellableContinuation2 extends uw1 {
    boolean cancel(Throwable th);
    void completeResume(Object value, r44 debug);
    void resume(Object value);
    SettingsRequest tryResume(Object value, r44 function);
}
