package unnamed;

/**
 * Event sink whose execute has no effect, for callers that require one.
 */
public final class NoOpTask implements UiEventSink {
   // intentionally does nothing
   public final void execute() {
   }
}
