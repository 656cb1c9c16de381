/*
 * Exposes one track of a SampleQueue as a SampleStream. Readiness checks, reads, error checks and
 * skips all work on the owner's TrackQueue at trackIndex. Reads and skips first check the owner's
 * pending-reset flag, then call prepareTrack, and hold the track's lock while they read or move
 * its read position. readData returns -5 after filling in a format, -4 after a sample or end
 * marker and -3 when nothing was read. When a read returns -3 or a skip moves nothing, the owner
 * is told through onTrackRead.
 */
package unnamed;

import java.io.IOException;

public final class SampleQueueReader implements SampleStream {
    public final SampleQueue owner;
    public final int trackIndex;

    public SampleQueueReader(SampleQueue owner, int trackIndex) {
        this.owner = owner;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean isReady() {
        SampleQueue owner = this.owner;
        // The track is ready only when no reset is pending and it reports ready, given whether
        // loading has finished.
        return !owner.isPendingReset() && owner.tracks[trackIndex].isReady(owner.loadingFinished);
    }

    @Override
    public final int readData(TypedHolder2 holder, SampleBuffer buffer, int readFlags) {
        SampleQueue owner = this.owner;
        int trackIndex = this.trackIndex;
        // While a reset is pending, the track is not touched and onTrackRead is not called.
        if (owner.isPendingReset()) {
            return -3;
        }
        owner.prepareTrack(trackIndex);
        TrackQueue track = owner.tracks[trackIndex];
        boolean loadingFinished = owner.loadingFinished;
        track.getClass();
        int formatRequired;
        // Bit 2 of readFlags forces the format to be delivered even if the same format already
        // went downstream.
        if ((readFlags & 2) != 0) {
            formatRequired = 1;
        } else {
            formatRequired = 0;
        }
        RemoteConfiguration formatHolder = track.formatHolder;
        int result;
        // The labelled blocks pick the result. Breaking out of readBlock from a format branch
        // keeps -5, falling through to 142 gives -3, and breaking out of sampleBlock gives -4.
        readBlock: {
            sampleBlock: {
                synchronized (track) {
                    // needRetry is cleared on every call and set only when a sample is queued but
                    // not yet available.
                    buffer.needRetry = false;
                    int readPosition = track.readPosition;
                    int hasData = readPosition != track.writePosition ? 1 : 0;
                    result = -5;
                    if (hasData == 0) {
                        // With nothing queued, finished loading or a required upstream keyframe
                        // produces an end marker: flag 4 and Long.MIN_VALUE as its time.
                        if (loadingFinished || track.upstreamKeyframeRequired) {
                            buffer.flags = 4;
                            buffer.timeUs = Long.MIN_VALUE;
                            break sampleBlock;
                        }
                        Response upstream = track.upstreamFormat;
                        // A pending upstream format goes out when it is required or differs from
                        // the last format sent downstream; otherwise the read falls through to -3.
                        if (upstream != null && (formatRequired != 0 || upstream != track.downstreamFormat)) {
                            track.readFormat(upstream, holder);
                            break readBlock;
                        }
                    } else {
                        // sampleHolders is keyed by absolute index, so absoluteFirstIndex plus
                        // readPosition gives the format of the sample at the read position.
                        Response format = ((SampleHolder) track.sampleHolders.valueAt(track.absoluteFirstIndex + readPosition)).format;
                        if (formatRequired != 0 || format != track.downstreamFormat) {
                            track.readFormat(format, holder);
                            break readBlock;
                        }
                        // relativeIndex maps the read position onto the per-sample metadata
                        // arrays.
                        int index = track.relativeIndex(track.readPosition);
                        if (track.isSampleAvailable(index)) {
                            buffer.flags = track.flags[index];
                            // The extra flag is added only on the last queued sample, and only
                            // when loading has finished or an upstream keyframe is required.
                            if (track.readPosition == track.writePosition - 1 && (loadingFinished || track.upstreamKeyframeRequired)) {
                                buffer.addFlags(536870912);
                            }
                            buffer.timeUs = track.timesUs[index];
                            // The sample's offset, size and crypto data are copied into
                            // formatHolder, which is later passed to the metadata reader.
                            formatHolder.timeoutMillis = track.offsets[index];
                            formatHolder.expirationDate = track.sizes[index];
                            formatHolder.retry = track.cryptoDatas[index];
                            break sampleBlock;
                        }
                        // The sample is queued but not yet available, so the caller is asked to
                        // retry and the read ends with -3.
                        buffer.needRetry = true;
                    }
                }
                result = -3;
                break readBlock;
            }
            result = -4;
        }
        // Only a real sample, not the flag-4 end marker, is read and moves the read position.
        if (result == -4 && !buffer.hasFlag(4)) {
            int peek;
            // Bit 1 peeks. The data is read, but readPosition and reader.lastResult stay
            // unchanged, so the next call returns the same sample.
            if ((readFlags & 1) != 0) {
                peek = 1;
            } else {
                peek = 0;
            }
            // Bit 4 skips copying the sample data, yet without bit 1 the read position still
            // advances.
            if ((readFlags & 4) == 0) {
                SampleMetadataReader reader = track.metadataReader;
                RemoteConfiguration holder2 = track.formatHolder;
                ReadResult previous = (ReadResult) reader.lastResult;
                if (peek != 0) {
                    SampleMetadataReader.readSample(previous, buffer, holder2, (ParsableByteArray) reader.scratch);
                } else {
                    reader.lastResult = SampleMetadataReader.readSample(previous, buffer, holder2, (ParsableByteArray) reader.scratch);
                }
            }
            if (peek == 0) {
                track.readPosition++;
            }
        }
        // A -3 result is reported to the owner through onTrackRead.
        if (result == -3) {
            owner.onTrackRead(trackIndex);
        }
        return result;
    }

    /**
     * Throws, in order: the track's own error when its holder reports type 1, then the loader's
     * pending IOException, then a stored LoadError whose endIndex is above the threshold.
     */
    @Override
    public final void maybeThrowError() {
        try {
            int trackIndex = this.trackIndex;
            SampleQueue owner = this.owner;
            TrackQueue track = owner.tracks[trackIndex];
            TypedWrapper errorHolder = track.errorHolder;
            if (errorHolder != null && errorHolder.getType() == 1) {
                HttpStatusException error = track.errorHolder.getOwnerA();
                error.getClass();
                throw error;
            }
            AppHelper loader = owner.loader;
            int index = owner.indexLocator.locate(owner.targetPosition);
            IOException ioError = (IOException) loader.payload;
            if (ioError != null) {
                throw ioError;
            }
            LoadError errorInfo = (LoadError) loader.secondary;
            if (errorInfo != null) {
                // If locate returns Integer.MIN_VALUE, errorInfo.startIndex is used as the
                // threshold. For example, locate returning 3 with endIndex 5 throws, while
                // endIndex 3 does not.
                int threshold = index == Integer.MIN_VALUE ? errorInfo.startIndex : index;
                IOException error = errorInfo.error;
                if (error != null && errorInfo.endIndex > threshold) {
                    throw error;
                }
            }
        } catch (Throwable throwable) {
            // rethrow throws the caught Throwable unchanged, including checked IOExceptions that
            // this method does not declare; nothing is ever returned from it.
            throw rethrow(throwable);
        }
    }

    /**
     * Moves the read position forward past samples up to position and returns how many samples
     * were skipped. It returns 0 at once while a reset is pending.
     */
    @Override
    public final int skipData(long position) {
        SampleQueue owner = this.owner;
        int trackIndex = this.trackIndex;
        boolean pending = owner.isPendingReset();
        boolean invalid = false;
        if (pending) {
            return 0;
        }
        owner.prepareTrack(trackIndex);
        TrackQueue track = owner.tracks[trackIndex];
        boolean loadingFinished = owner.loadingFinished;
        int skipped;
        skipBlock: {
            synchronized (track) {
                int readPosition = track.readPosition;
                int writePosition = track.writePosition;
                int index = track.relativeIndex(readPosition);
                // Skipping applies only when samples are queued and position is not earlier than
                // the time of the first queued sample.
                if ((readPosition != writePosition ? 1 : 0) != 0 && position >= track.timesUs[index]) {
                    // If position is beyond the largest queued time and loading has finished,
                    // everything queued is skipped. For example, readPosition 2 and writePosition
                    // 7 give 5.
                    if (position > track.largestQueuedTimeUs && loadingFinished) {
                        skipped = writePosition - readPosition;
                        break skipBlock;
                    }
                    // findSampleIndex searches the queued range for position. A result of -1 means
                    // no match, which ends in skipped = 0 at 234.
                    skipped = track.findSampleIndex(index, writePosition - readPosition, position, true);
                    if (skipped != -1) {
                        break skipBlock;
                    }
                }
            }
            skipped = 0;
        }
        // The lock was released after the search, so the bounds are checked again under a new
        // lock: skipped must be at least 0 and readPosition + skipped must not exceed
        // writePosition.
        synchronized (track) {
            Preconditions.checkArgument(skipped >= 0 && track.readPosition + skipped <= track.writePosition ? true : invalid);
            track.readPosition += skipped;
        }
        // A skip that moves nothing notifies the owner, as a -3 read does.
        if (skipped == 0) {
            owner.onTrackRead(trackIndex);
        }
        return skipped;
    }

    /**
     * Because T is erased, the unchecked cast does nothing at run time, and the original Throwable
     * is thrown without the compiler requiring a throws clause for checked types.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
