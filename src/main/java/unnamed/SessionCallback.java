/*
 * Callback contract for cancelling, emitting items and resuming a continuation with a value.
 */
package unnamed;

public interface SessionCallback {
    void cancel();

    Object emit(Object item, TokenWorkContinuation completion);

    Object resumeWith(ContinuationHandle continuation, Object value);
}
