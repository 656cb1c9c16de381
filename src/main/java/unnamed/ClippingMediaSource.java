/*
 * Wraps a parent source and clips its first window to a range that starts at that window's default
 * position and lasts durationUs, where Long.MIN_VALUE leaves the end open. Each parent timeline
 * arrives through handle, and updateClippedTimeline turns it into a ClippingTimeline that it
 * publishes through refreshSourceInfo. Periods made by createPeriod are kept in mediaPeriods so
 * that new bounds and any clipping error reach them. A clipping error is stored, stops further
 * timeline handling, and is rethrown from maybeThrowSourceInfoRefreshError until the source is
 * released.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends DelegatingStep {
    public final ArrayList mediaPeriods;
    public final Window2 window;
    public final long durationUs;
    public final boolean enableInitialDiscontinuity;
    public ClippingException clippingError;
    public ClippingTimeline clippingTimeline;
    public long windowEndUs;
    public long windowStartUs;

    public ClippingMediaSource(ClippingConfig config) {
        super(config.mediaSource);
        this.mediaPeriods = new ArrayList<>();
        this.window = new Window2();
        this.durationUs = config.durationUs;
        this.enableInitialDiscontinuity = config.enableInitialDiscontinuity;
    }

    public final void updateClippedTimeline(MediaTimeline timeline) {
        long startUs;
        Window2 window = this.window;
        timeline.getWindow(0, window);
        long defaultPositionUs = window.defaultPositionUs;
        long clipDurationUs = this.durationUs;
        long endUs = Long.MIN_VALUE;
        // Bounds are chosen afresh only for the first timeline or when no periods are live;
        // otherwise the window chosen earlier is kept and re-expressed relative to the new default
        // position.
        if (this.clippingTimeline == null || this.mediaPeriods.isEmpty()) {
            this.windowStartUs = defaultPositionUs;
            if (clipDurationUs == Long.MIN_VALUE) {
                clipDurationUs = Long.MIN_VALUE;
            } else {
                // e.g. default position 2_000_000 and duration 5_000_000 give windowEndUs
                // 7_000_000.
                endUs = defaultPositionUs + clipDurationUs;
            }
            this.windowEndUs = endUs;
            int size = this.mediaPeriods.size();
            for (int i = 0; i < size; i++) {
                ((ClippingMediaPeriod) this.mediaPeriods.get(i)).startUs = this.windowStartUs;
                ((ClippingMediaPeriod) this.mediaPeriods.get(i)).endUs = this.windowEndUs;
            }
            // Passes offset 0 because the new start equals the default position just read.
            startUs = 0;
        } else {
            // e.g. a stored start of 2_000_000 and a new default position of 1_500_000 give
            // startUs 500_000; the stored end is likewise re-expressed relative to the new default
            // position.
            startUs = this.windowStartUs - defaultPositionUs;
            if (clipDurationUs != Long.MIN_VALUE) {
                clipDurationUs = this.windowEndUs - defaultPositionUs;
            }
        }
        try {
            // On a ClippingException the error is stored and set as the pending error of every
            // tracked period, and no source info is published.
            this.clippingTimeline = new ClippingTimeline(timeline, startUs, clipDurationUs);
        } catch (ClippingException e) {
            this.clippingError = e;
            for (int i = 0; i < this.mediaPeriods.size(); i++) {
                ((ClippingMediaPeriod) this.mediaPeriods.get(i)).pendingError = this.clippingError;
            }
            return;
        }
        this.refreshSourceInfo(this.clippingTimeline);
    }

    @Override
    public final MediaPeriodSource createPeriod(PeriodId periodId, Allocator allocator, long startPositionUs) {
        MediaPeriodSource mediaPeriod = this.parent.createPeriod(periodId, allocator, startPositionUs);
        // Each new period takes the current window bounds and is tracked so that later timeline
        // updates and errors reach it.
        ClippingMediaPeriod clippingMediaPeriod = new ClippingMediaPeriod(mediaPeriod, this.enableInitialDiscontinuity, this.windowStartUs, this.windowEndUs);
        this.mediaPeriods.add(clippingMediaPeriod);
        return clippingMediaPeriod;
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        this.clippingError = null;
        // Clearing both lets the next prepare start fresh and stops the old error from being
        // reported.
        this.clippingTimeline = null;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingException error = this.clippingError;
            // A stored clipping error is thrown in place of any error from the parent.
            if (error != null) {
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void handle(MediaTimeline timeline) {
        // Once an error is stored, later timelines are ignored until release clears it.
        if (this.clippingError != null) {
            return;
        }
        updateClippedTimeline(timeline);
    }

    @Override
    public final void releasePeriod(MediaPeriodSource mediaPeriod) {
        // The period must be one this source created; its wrapped period is what the parent
        // releases.
        Preconditions.checkState(this.mediaPeriods.remove(mediaPeriod));
        this.parent.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
        // With no periods left, the last parent timeline is processed again so the bounds
        // re-anchor to its default position; clippingTimeline must be non-null here.
        if (this.mediaPeriods.isEmpty()) {
            ClippingTimeline clippingTimeline = this.clippingTimeline;
            clippingTimeline.getClass();
            updateClippedTimeline(clippingTimeline.timeline);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
