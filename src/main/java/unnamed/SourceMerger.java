/*
 * Combines child media sources, kept in a map by id, and forwards lifecycle calls to each child.
 * addSource registers the child's event and DRM listeners, prepares it with the shared dispatcher
 * and player id, and enables it at once when listeners are already present. Enable, disable and
 * error checks fan out to every child, while release unprepares and detaches every child before
 * clearing the map. Subclasses supply attach and transform, and may override adjustTime and
 * adjustIndex, which by default return their input unchanged.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class SourceMerger extends MediaSource {
    /**
     * Must be set before addSource, which null-checks it.
     */
    public Handler handler;
    public MediaDispatcher dispatcher;
    /**
     * Maps each source id to a holder for the child source, its mapper and its event forwarder.
     */
    public final HashMap sources = new HashMap();

    @Override
    public final void enableInternal() {
        for (ScreenDependencies2 screenDependencies2 : (Collection<ScreenDependencies2>) this.sources.values()) {
            screenDependencies2.dataSource.enable(screenDependencies2.mapper);
        }
    }

    @Override
    public final void disableInternal() {
        for (ScreenDependencies2 screenDependencies2 : (Collection<ScreenDependencies2>) this.sources.values()) {
            screenDependencies2.dataSource.disable(screenDependencies2.mapper);
        }
    }

    @Override
    public void maybeThrowError() {
        for (ScreenDependencies2 screenDependencies2 : (Collection<ScreenDependencies2>) this.sources.values()) {
            screenDependencies2.dataSource.maybeThrowError();
        }
    }

    @Override
    public void releaseInternal() {
        HashMap map = this.sources;
        // Each child is unprepared with the same mapper it was prepared with, and its forwarder is
        // passed to both listener removals.
        for (ScreenDependencies2 screenDependencies2 : (Collection<ScreenDependencies2>) map.values()) {
            MediaSource source = screenDependencies2.dataSource;
            SessionEventForwarder listener = screenDependencies2.listener;
            source.unprepare(screenDependencies2.mapper);
            source.removeEventListener(listener);
            source.removeDrmEventListener(listener);
        }
        // Clearing the map after the loop lets the same ids be added again.
        map.clear();
    }

    public long adjustTime(long time, Object id) {
        return time;
    }

    public abstract void attach(Object id, MediaSource source, Dispatcher update);

    public int adjustIndex(int index, Object id) {
        return index;
    }

    public final void addSource(Integer id, MediaSource source) {
        // A duplicate id fails here, before any listener is registered or any holder is stored.
        Preconditions.checkArgument(!this.sources.containsKey(id));
        // The adapter and the forwarder both carry the id, so callbacks from the child can be
        // traced back to its map entry.
        ConsumerAdapter consumerAdapter = new ConsumerAdapter(this, id);
        SessionEventForwarder sessionEventForwarder = new SessionEventForwarder(this, id);
        this.sources.put(id, new ScreenDependencies2(source, consumerAdapter, sessionEventForwarder));
        Handler handler = this.handler;
        handler.getClass();
        source.getClass();
        HandlerListener handlerListener = new HandlerListener();
        handlerListener.handler = handler;
        handlerListener.listener = sessionEventForwarder;
        source.eventDispatch.listeners.add(handlerListener);
        this.handler.getClass();
        DrmListener drmListener = new DrmListener();
        drmListener.listener = sessionEventForwarder;
        source.drmDispatch.listeners.add(drmListener);
        MediaDispatcher dispatcher = this.dispatcher;
        PlayerId playerId = this.playerId;
        // playerId must be non-null before a child can be prepared.
        Preconditions.checkNotNull(playerId);
        source.prepare(consumerAdapter, dispatcher, playerId);
        // A child added while listeners are already present is enabled right away, matching what
        // enableInternal does for existing children.
        if (!enabledListeners.isEmpty()) {
            source.enable(consumerAdapter);
        }
    }

    public abstract PeriodId transform(Object id, PeriodId periodId);
}
