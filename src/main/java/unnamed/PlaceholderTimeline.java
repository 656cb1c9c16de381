/*
 * Wraps a timeline, passes each period and window lookup to it, then marks the filled object as a
 * placeholder before returning it.
 */
package unnamed;

public final class PlaceholderTimeline extends ForwardingTimeline {
    public PlaceholderTimeline(Dispatcher timeline) {
        super(timeline);
    }

    @Override
    public Period getPeriod(int i, Period period, boolean z) {
        super.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public Window2 getWindow(int i, Window2 window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}
