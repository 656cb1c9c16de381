/*
 * Pools input and output buffers for a decoder and releases queued input only once the playback
 * position has caught up with it. A caller takes one input buffer with dequeueInput, fills it and
 * hands it back with queueInput. dequeueOutput then walks the queue in arrival order, passes due
 * buffers to the subclass's decode, and wraps any result from createResult in a free output
 * buffer. Input buffers go back to the pool after each step, and flush returns every queued or
 * held input buffer.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Base for decoders that hold queued input buffers until the playback position reaches them.
 */
public abstract class BufferPipeline implements BufferDecoder {
    /**
     * The input buffer handed out by dequeueInput and not yet queued. At most one exists at a
     * time.
     */
    public QueuedInputBuffer currentBuffer;

    public long playbackPosition;

    /**
     * Gives each accepted input buffer an increasing sequence number. flush restarts it at zero.
     */
    public long sequenceCounter;

    public final ArrayDeque availableInputBuffers = new ArrayDeque();

    public final ArrayDeque availableOutputBuffers;

    public final ArrayDeque queuedInputBuffers;

    /**
     * Start time below which queueInput discards buffers. The sentinel value set by the
     * constructor turns the discarding off.
     */
    public long readLimit;

    public BufferPipeline() {
        // The pools start with ten input buffers and two output buffers. When the output pool is
        // empty, dequeueOutput returns null.
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new QueuedInputBuffer(1));
        }
        this.availableOutputBuffers = new ArrayDeque();
        for (int i2 = 0; i2 < 2; i2++) {
            OwnerCallback ownerCallback = new OwnerCallback(this, (byte) 5);
            QueuedOutputBuffer outputBuffer = new QueuedOutputBuffer();
            outputBuffer.owner = ownerCallback;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedInputBuffers = new ArrayDeque();
        this.readLimit = -9223372036854775807L;
    }

    @Override
    public final void setStartTime(long j) {
        this.readLimit = j;
    }

    @Override
    public final void setPosition(long j) {
        this.playbackPosition = j;
    }

    @Override
    public QueuedOutputBuffer dequeueOutput() {
        // With no free output buffer nothing is decoded at all, so queued input waits until an
        // output buffer is available.
        if (!this.availableOutputBuffers.isEmpty()) {
            while (!this.queuedInputBuffers.isEmpty()) {
                SampleBuffer head = (QueuedInputBuffer) this.queuedInputBuffers.peek();
                String label = MediaUtil.label;
                // Queue order is kept: the first buffer still ahead of the position stops the
                // walk, even if later ones are earlier. For example, with position 1000 and queued
                // times 500 then 1500, the 500 buffer is handled and the walk stops at 1500.
                if (head.timeUs > this.playbackPosition) {
                    break;
                }
                QueuedInputBuffer inputBuffer = (QueuedInputBuffer) this.queuedInputBuffers.poll();
                // A buffer with flag 4 yields an output carrying only that flag, and decode is not
                // called for it.
                if (inputBuffer.hasFlag(4)) {
                    QueuedOutputBuffer outputBuffer = (QueuedOutputBuffer) this.availableOutputBuffers.pollFirst();
                    outputBuffer.addFlag(4);
                    inputBuffer.clear();
                    this.availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                decode(inputBuffer);
                // When decode produced nothing new, the input is recycled and the walk moves on to
                // the next due buffer.
                if (hasNewResult()) {
                    TaggedWrapper result = createResult();
                    QueuedOutputBuffer outputBuffer = (QueuedOutputBuffer) this.availableOutputBuffers.pollFirst();
                    // The output takes the input's time as both its timestamp and its offset.
                    long j = outputBuffer.timeUs = inputBuffer.timeUs;
                    outputBuffer.result = result;
                    outputBuffer.offset = j;
                    inputBuffer.clear();
                    this.availableInputBuffers.add(inputBuffer);
                    return outputBuffer;
                }
                inputBuffer.clear();
                this.availableInputBuffers.add(inputBuffer);
            }
        }
        return null;
    }

    @Override
    public final Object dequeueInput() {
        // A second dequeueInput without a queueInput in between fails this check.
        Preconditions.checkState(this.currentBuffer == null);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        QueuedInputBuffer inputBuffer = (QueuedInputBuffer) this.availableInputBuffers.pollFirst();
        this.currentBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public final void queueInput(TimedInputBuffer timedInputBuffer) {
        // Only the buffer last returned by dequeueInput may be queued.
        Preconditions.checkArgument(timedInputBuffer == this.currentBuffer);
        QueuedInputBuffer inputBuffer = (QueuedInputBuffer) timedInputBuffer;
        // Buffers that end before the start time are dropped unless they mark the end of the stream.
        if (!inputBuffer.hasFlag(4) && inputBuffer.timeUs != Long.MIN_VALUE && this.readLimit != -9223372036854775807L && inputBuffer.timeUs < this.readLimit) {
            inputBuffer.clear();
            this.availableInputBuffers.add(inputBuffer);
        } else {
            long j = this.sequenceCounter;
            this.sequenceCounter = 1 + j;
            inputBuffer.sequence = j;
            this.queuedInputBuffers.add(inputBuffer);
        }
        // Clears the hand-out slot whether the buffer was queued or dropped, so dequeueInput may
        // be called again.
        this.currentBuffer = null;
    }

    public abstract TaggedWrapper createResult();

    public abstract void decode(QueuedInputBuffer inputBuffer);

    @Override
    public void flush() {
        // Output buffers that were already handed out are not touched here.
        this.sequenceCounter = 0L;
        this.playbackPosition = 0L;
        while (!this.queuedInputBuffers.isEmpty()) {
            SampleBuffer removed = (QueuedInputBuffer) this.queuedInputBuffers.poll();
            String label = MediaUtil.label;
            removed.clear();
            this.availableInputBuffers.add(removed);
        }
        SampleBuffer current = this.currentBuffer;
        if (current != null) {
            current.clear();
            this.availableInputBuffers.add(current);
            this.currentBuffer = null;
        }
    }

    public abstract boolean hasNewResult();

    @Override
    public void release() {
    }
}
