/*
 * An EventCallback adapter that forwards each event payload and its int argument unchanged to the
 * wrapped continuation. It keeps no state and does no filtering.
 */
package unnamed;

public final class DelegatingListener implements EventCallback {
    public final CancellableContinuation3 delegate;

    public DelegatingListener(CancellableContinuation3 cancellableContinuation3) {
        this.delegate = cancellableContinuation3;
    }

    @Override
    public final void onEvent(EventPayload eventPayload, int i) {
        this.delegate.onEvent(eventPayload, i);
    }
}
