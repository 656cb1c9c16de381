/*
 * An event built from its route's source and the next id from the shared IdCounter, keeping state
 * as its timestamp.
 */
package unnamed;

public class SequencedEvent extends EventBase {
    public final long timestamp;

    public SequencedEvent(long state, long constraints, String windowInsetsCompat, EventSource route) {
        super(route.source, IdCounter.counter.incrementAndGet());
        this.timestamp = state;
    }

    /**
     * b is overridden as a final no-op, so subclasses cannot attach behaviour to it.
     */
    @Override
    public final void b() {
    }
}
