/*
 * Relays media load events reported for one child, keyed by periodId, through a SourceMerger host.
 * Each callback first calls updateMediaPeriodState, which maps the window index and period id
 * through the host and replaces the cached dispatchers when either changes; only then is
 * startDispatcher read, since it may have just been replaced. Media start and end times are mapped
 * by adjustLoadData before the event is built. endDispatcher is kept in step, but no callback here
 * dispatches through it.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public final class SessionEventForwarder implements MediaEventListener, ListenerAdapter {
   public final SourceMerger host;
   public SourceEventDispatcher startDispatcher;
   public SourceEventDispatcher endDispatcher;
   public final Object periodId;

   public SessionEventForwarder(final SourceMerger host, final Object periodId) {
      super();
      this.host = host;
      SourceEventDispatcher startEvents = host.startEvents;
      // Both dispatchers start at window index 0 with no period id, copying only windowOffset from
      // the host's dispatchers.
      this.startDispatcher = new SourceEventDispatcher(startEvents.windowOffset, 0, null);
      SourceEventDispatcher endEvents = host.endEvents;
      this.endDispatcher = new SourceEventDispatcher(endEvents.windowOffset, 0, null);
      this.periodId = periodId;
   }

   @Override
   public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData, int retryCount) {
      if (this.updateMediaPeriodState(windowIndex, mediaPeriodId)) {
         SourceEventDispatcher dispatcher = this.startDispatcher;
         LoadData adjusted = this.adjustLoadData(loadData, mediaPeriodId);
         // loadInfo and retryCount are passed unchanged; only the media times are adjusted.
         dispatcher.dispatch(new LoadStartedEvent(dispatcher, loadInfo, adjusted, retryCount));
      }
   }

   // Maps the child's window index and period id and refreshes the dispatchers when they change.
   public final boolean updateMediaPeriodState(int windowIndex, PeriodId mediaPeriodId) {
      Object periodId = this.periodId;
      SourceMerger host = this.host;
      PeriodId mappedId;
      // A null period id stays null and the event still goes out; a non-null id that the host maps
      // to null makes this return false, and the event is dropped.
      if (mediaPeriodId != null) {
         mappedId = host.transform(periodId, mediaPeriodId);
         if (mappedId == null) {
            return false;
         }
      } else {
         mappedId = null;
      }

      int index = host.adjustIndex(windowIndex, periodId);
      // Example: if adjustIndex gives 3 on the first event, 3 differs from 0, so both dispatchers
      // are rebuilt; a later event with index 3 and an equal id reuses them.
      if (this.startDispatcher.windowIndex != index || !Objects.equals(this.startDispatcher.mediaPeriodId, mappedId)) {
         SourceEventDispatcher dispatcher = host.startEvents;
         this.startDispatcher = new SourceEventDispatcher(dispatcher.windowOffset, index, mappedId);
      }

      if (this.endDispatcher.windowIndex != index || !Objects.equals(this.endDispatcher.mediaPeriodId, mappedId)) {
         SourceEventDispatcher dispatcher = host.endEvents;
         this.endDispatcher = new SourceEventDispatcher(dispatcher.windowOffset, index, mappedId);
      }

      return true;
   }

   public final LoadData adjustLoadData(LoadData loadData, PeriodId mediaPeriodId) {
      long startTime = loadData.mediaStartTimeMs;
      SourceMerger host = this.host;
      Object periodId = this.periodId;
      long adjustedStart = host.adjustTime(startTime, periodId);
      long endTime = loadData.mediaEndTimeMs;
      long adjustedEnd = host.adjustTime(endTime, periodId);
      // Returns the same instance when both adjustTime calls return their input; otherwise a new
      // LoadData copies dataType and trackType with the mapped times.
      if (adjustedStart == startTime && adjustedEnd == endTime) {
         return loadData;
      }

      return new LoadData(loadData.dataType, loadData.trackType, adjustedStart, adjustedEnd);
   }

   @Override
   public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData loadData) {
      if (this.updateMediaPeriodState(windowIndex, mediaPeriodId)) {
         SourceEventDispatcher dispatcher = this.startDispatcher;
         LoadData adjusted = this.adjustLoadData(loadData, mediaPeriodId);
         dispatcher.dispatch(new UpstreamDiscardedEvent(dispatcher, adjusted, (byte) 8));
      }
   }

   @Override
   public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.updateMediaPeriodState(windowIndex, mediaPeriodId)) {
         SourceEventDispatcher dispatcher = this.startDispatcher;
         LoadData adjusted = this.adjustLoadData(loadData, mediaPeriodId);
         // Completed and canceled events both use LoadEvent and differ only in the byte passed.
         dispatcher.dispatch(new LoadEvent(dispatcher, loadInfo, adjusted, (byte) 1));
      }
   }

   @Override
   public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData) {
      if (this.updateMediaPeriodState(windowIndex, mediaPeriodId)) {
         SourceEventDispatcher dispatcher = this.startDispatcher;
         LoadData adjusted = this.adjustLoadData(loadData, mediaPeriodId);
         dispatcher.dispatch(new LoadEvent(dispatcher, loadInfo, adjusted, (byte) 0));
      }
   }

   @Override
   public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
      if (this.updateMediaPeriodState(windowIndex, mediaPeriodId)) {
         SourceEventDispatcher dispatcher = this.startDispatcher;
         LoadData adjusted = this.adjustLoadData(loadData, mediaPeriodId);
         // The IOException and wasCanceled flag pass through unchanged.
         dispatcher.dispatch(new LoadErrorEvent(dispatcher, loadInfo, adjusted, error, wasCanceled));
      }
   }
}
