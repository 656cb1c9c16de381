/*
 * Restricts a child media period to the window from startUs to endUs, where an endUs of
 * Long.MIN_VALUE means the window has no end. Most calls pass straight through to the child, but
 * positions coming back from it are clamped into the window. Sample streams are wrapped in
 * SampleStreamWrapper both ways: selectTracks unwraps them for the child and wraps the results
 * again. A pending seek, stored in pendingSeekUs and set to the unset-time sentinel when there is
 * none, can be set at construction, re-armed by selectTracks, and cleared by seekToUs or by the
 * first getBufferedPositionUs call. prepare() installs this object as the child's listener and
 * forwards its callbacks upward with itself as the source.
 */
package unnamed;

public final class ClippingMediaPeriod implements MediaPeriodSource, StateListener {
    public final MediaPeriodSource mediaPeriod;
    /**
     * Holds the sentinel -9223372036854775807L when no seek is pending; hasPendingSeek compares
     * against exactly this value.
     */
    public long pendingSeekUs;
    public StateListener parentCallback;
    public SampleStreamWrapper[] sampleStreams;
    /**
     * While this is non-null, update callbacks are swallowed and maybeThrowPrepareError throws it.
     */
    public ClippingException pendingError;
    public long startUs;
    public long endUs;

    public ClippingMediaPeriod(MediaPeriodSource mediaPeriodSource, boolean z, long j, long j2) {
        this.mediaPeriod = mediaPeriodSource;
        this.sampleStreams = new SampleStreamWrapper[0];
        // With z true the period begins with a pending seek to startUs.
        this.pendingSeekUs = z ? j : -9223372036854775807L;
        this.startUs = j;
        this.endUs = j2;
    }

    public final boolean hasPendingSeek() {
        return this.pendingSeekUs != -9223372036854775807L;
    }

    @Override
    public final boolean continueLoading(Event event) {
        return this.mediaPeriod.continueLoading(event);
    }

    @Override
    public final void discardBuffer(long j) {
        this.mediaPeriod.discardBuffer(j);
    }

    /**
     * Limits the seek tolerances so any adjusted position stays inside the window. For example,
     * with startUs 1000, j 1500 and toleranceBeforeUs 2000, the before-tolerance becomes 500, so
     * no result can fall below 1000.
     */
    @Override
    public final long getAdjustedSeekPositionUs(long j, SeekParameters seekParameters) {
        long j2 = this.startUs;
        if (j == j2) {
            return j2;
        }
        long clamp = TimeUtil.clamp(seekParameters.toleranceBeforeUs, 0L, j - j2);
        long j3 = seekParameters.toleranceAfterUs;
        long j4 = this.endUs;
        // An open-ended window (endUs == Long.MIN_VALUE) puts no upper bound on the
        // after-tolerance.
        long clamp2 = TimeUtil.clamp(j3, 0L, j4 == Long.MIN_VALUE ? Long.MAX_VALUE : j4 - j);
        // New parameters are built only when clamping changed something; otherwise the caller's
        // object is passed through.
        if (clamp != seekParameters.toleranceBeforeUs || clamp2 != seekParameters.toleranceAfterUs) {
            seekParameters = new SeekParameters(clamp, clamp2);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(j, seekParameters);
    }

    /**
     * Reading this with a seek pending clears the pending seek as a side effect; the recursive
     * call then reports the child's clamped position, falling back to the pending seek time when
     * the child has no value.
     */
    @Override
    public final long getBufferedPositionUs() {
        if (hasPendingSeek()) {
            long j = this.pendingSeekUs;
            this.pendingSeekUs = -9223372036854775807L;
            long bufferedPositionUs = getBufferedPositionUs();
            return bufferedPositionUs != -9223372036854775807L ? bufferedPositionUs : j;
        }
        long bufferedPositionUs = this.mediaPeriod.getBufferedPositionUs();
        if (bufferedPositionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long j2 = this.startUs;
        long j3 = this.endUs;
        // Clamping goes first to startUs and then to endUs; for example, with the window 1000 to
        // 5000, child value 6000 gives 5000 and 500 gives 1000.
        long max = Math.max(bufferedPositionUs, j2);
        return j3 != Long.MIN_VALUE ? Math.min(max, j3) : max;
    }

    /**
     * Long.MIN_VALUE in the result means the child reports Long.MIN_VALUE itself, or a value at or
     * past endUs; otherwise the child's value is returned unchanged.
     */
    @Override
    public final long getDuration() {
        long j2 = this.endUs;
        long duration = this.mediaPeriod.getDuration();
        if (duration == Long.MIN_VALUE || (j2 != Long.MIN_VALUE && duration >= j2)) {
            return Long.MIN_VALUE;
        }
        return duration;
    }

    /**
     * Child values at or past a finite endUs are reported as Long.MIN_VALUE, just like a
     * Long.MIN_VALUE from the child.
     */
    @Override
    public final long getPosition() {
        long position = this.mediaPeriod.getPosition();
        if (position == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        long j2 = this.endUs;
        if (j2 == Long.MIN_VALUE || position < j2) {
            return position;
        }
        return Long.MIN_VALUE;
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final boolean isPlaying() {
        return this.mediaPeriod.isPlaying();
    }

    /**
     * A stored clipping error takes priority over the child's error; sneakyThrow lets a checked
     * exception pass through a method that declares none.
     */
    @Override
    public final void maybeThrowPrepareError() {
        try {
            ClippingException clippingException = this.pendingError;
            if (clippingException != null) {
                throw clippingException;
            }
            this.mediaPeriod.maybeThrowPrepareError();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onResult(SequenceableLoader sequenceableLoader) {
        StateListener stateListener = this.parentCallback;
        // getClass() serves as a null check: calling back before prepare() has set parentCallback
        // throws NullPointerException.
        stateListener.getClass();
        stateListener.onResult(this);
    }

    @Override
    public final void onUpdate(MediaPeriodSource mediaPeriodSource) {
        if (this.pendingError != null) {
            return;
        }
        StateListener stateListener = this.parentCallback;
        stateListener.getClass();
        stateListener.onUpdate(this);
    }

    /**
     * The listener must be stored before the child is prepared, since the child may call back
     * during prepare.
     */
    @Override
    public final void prepare(StateListener stateListener, long j) {
        this.parentCallback = stateListener;
        this.mediaPeriod.prepare(this, j);
    }

    /**
     * An explicit seek cancels any pending seek and clears each wrapper's ended flag, so streams
     * can deliver samples again after a seek.
     */
    @Override
    public final long seekToUs(long j) {
        this.pendingSeekUs = -9223372036854775807L;
        for (SampleStreamWrapper sampleStreamWrapper : this.sampleStreams) {
            if (sampleStreamWrapper != null) {
                sampleStreamWrapper.ended = false;
            }
        }
        long seekToUs = this.mediaPeriod.seekToUs(j);
        long j2 = this.startUs;
        long j3 = this.endUs;
        long max = Math.max(seekToUs, j2);
        return j3 != Long.MIN_VALUE ? Math.min(max, j3) : max;
    }

    @Override
    public final void setPosition(long j) {
        this.mediaPeriod.setPosition(j);
    }

    @Override
    public final long selectTracks(TrackSelection[] trackSelectionArr, boolean[] zArr, SampleStream[] sampleStreamArr, boolean[] zArr2, long j) {
        // Every non-null entry in the caller's array must be a SampleStreamWrapper, or the cast
        // below throws ClassCastException.
        this.sampleStreams = new SampleStreamWrapper[sampleStreamArr.length];
        SampleStream[] sampleStreamArr2 = new SampleStream[sampleStreamArr.length];
        for (int i = 0; i < sampleStreamArr.length; i++) {
            SampleStreamWrapper[] sampleStreamWrapperArr = this.sampleStreams;
            sampleStreamWrapperArr[i] = (SampleStreamWrapper) sampleStreamArr[i];
            sampleStreamArr2[i] = sampleStreamWrapperArr[i] != null ? sampleStreamWrapperArr[i].childStream : null;
        }
        long selectTracks = this.mediaPeriod.selectTracks(trackSelectionArr, zArr, sampleStreamArr2, zArr2, j);
        long j3 = this.endUs;
        long max = Math.max(selectTracks, j);
        // min2 is the child's position raised to at least j and capped at endUs; it is both the
        // return value and the position used for any new pending seek.
        long min2 = j3 != Long.MIN_VALUE ? Math.min(max, j3) : max;
        long min = -9223372036854775807L;
        // A pending seek stays armed only if the child landed before the requested j, or if its
        // position is non-zero and some selected format fails FormatUtil.isSameFormat; in every
        // other case it is cleared to the sentinel.
        if (hasPendingSeek()) {
            if (selectTracks < j) {
                min = min2;
            } else if (selectTracks != 0) {
                for (TrackSelection trackSelection : trackSelectionArr) {
                    if (trackSelection != null) {
                        Response format = trackSelection.getFormat();
                        if (!FormatUtil.isSameFormat(format.mimeType, format.sampleRate)) {
                            min = min2;
                            break;
                        }
                    }
                }
            }
        }
        this.pendingSeekUs = min;
        for (int i2 = 0; i2 < sampleStreamArr.length; i2++) {
            SampleStream sampleStream = sampleStreamArr2[i2];
            if (sampleStream == null) {
                this.sampleStreams[i2] = null;
            } else {
                SampleStreamWrapper sampleStreamWrapper = this.sampleStreams[i2];
                // An existing wrapper is kept while it still wraps the same child stream, so its
                // state carries over; a new child stream gets a new wrapper.
                if (sampleStreamWrapper == null || sampleStreamWrapper.childStream != sampleStream) {
                    this.sampleStreams[i2] = new SampleStreamWrapper(this, sampleStream);
                }
            }
            // The caller's array is overwritten with the wrappers, so later calls from the caller
            // pass back through this period.
            sampleStreamArr[i2] = this.sampleStreams[i2];
        }
        return min2;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
