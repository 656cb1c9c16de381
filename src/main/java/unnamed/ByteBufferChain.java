/*
 * Passes bytes through an ordered list of buffer processors, keeping only those that report output
 * after a flush. refreshOutputs must run first: it rebuilds the active list and gives each active
 * processor one output slot. drain then moves data stage by stage, with each stage reading the
 * previous stage's output buffer. Chains are equal when they hold the same processor instances in
 * the same order.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferChain {
    public final MediaSourceUtil processors;
    public final ArrayList activeProcessors;
    public boolean ended;
    public ByteBuffer[] outputBuffers;

    public ByteBufferChain(MediaSourceUtil processors) {
        super();
        this.processors = processors;
        this.activeProcessors = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        ChainDefaults defaults = ChainDefaults.DEFAULT;
        this.ended = false;
    }

    /**
     * Index of the last active stage. It is -1 before refreshOutputs runs or when no processor is
     * active.
     */
    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    public final boolean isFinished() {
        boolean finished;
        // Finished only when ended is set, the last active processor reports finished, and its
        // output has no bytes left.
        if (this.ended) {
            ArrayList active = this.activeProcessors;
            int last = this.lastIndex();
            // Needs at least one active processor here, because lastIndex would otherwise be -1.
            if (((BufferProcessor) active.get(last)).isFinished()) {
                ByteBuffer[] outputs = this.outputBuffers;
                last = this.lastIndex();
                if (!outputs[last].hasRemaining()) {
                    finished = true;
                    return finished;
                }
            }
        }
        finished = false;
        return finished;
    }

    public final boolean hasActive() {
        ArrayList active = this.activeProcessors;
        boolean hasActive;
        if (!active.isEmpty()) {
            hasActive = true;
        } else {
            hasActive = false;
        }
        return hasActive;
    }

    public final void refreshOutputs() {
        ArrayList active = this.activeProcessors;
        // Clearing the list and resetting ended means each refresh starts a fresh pass over the
        // pipeline.
        active.clear();
        this.ended = false;
        int max = this.processors.size();
        for (int index = 0; index < max; ++index) {
            BufferProcessor processor = (BufferProcessor) this.processors.get(index);
            // Every processor is flushed, even one that ends up inactive.
            processor.flush();
            if (processor.hasOutput()) {
                active.add(processor);
            }
        }
        max = active.size();
        // Sized to the active count, so output slot i always belongs to activeProcessors element
        // i.
        this.outputBuffers = new ByteBuffer[max];
        max = this.lastIndex();
        for (int index = 0; index <= max; ++index) {
            this.outputBuffers[index] = ((BufferProcessor) this.activeProcessors.get(index)).output();
        }
    }

    /** Feeds each processor from the previous stage until no processor makes progress. */
    public final void drain(ByteBuffer input) {
        boolean tries = true;
        int i = this.lastIndex();
        // Each pass visits every stage. The loop stops after a pass in which no stage consumed
        // input or left output behind.
        while (tries) {
            tries = false;
            for (int index = 0; index <= i; ++index) {
                // A stage is fed only after its pending output has been fully taken by the next
                // stage.
                if (!this.outputBuffers[index].hasRemaining()) {
                    ArrayList audioProcessors = this.activeProcessors;
                    BufferProcessor audioProcessor = (BufferProcessor) audioProcessors.get(index);
                    if (audioProcessor.isFinished()) {
                        // A finished stage whose output is drained starts the next stage, unless
                        // it is already the last stage.
                        if (!this.outputBuffers[index].hasRemaining() && index < this.lastIndex()) {
                            ((BufferProcessor) audioProcessors.get(index + 1)).start();
                        }
                    } else {
                        // Stage 0 reads the caller's input, or the shared EMPTY buffer once that
                        // input is used up. Later stages read the previous stage's output.
                        ByteBuffer nextBuffer = index > 0 ? this.outputBuffers[index - 1] : (input.hasRemaining() ? input : BufferProcessor.EMPTY);
                        long remainingBefore = nextBuffer.remaining();
                        audioProcessor.process(nextBuffer);
                        this.outputBuffers[index] = audioProcessor.output();
                        // For example, if process consumes 3 of 10 bytes, remainingBefore minus
                        // remaining is 3, which is greater than 0, so another pass runs.
                        tries |= remainingBefore - nextBuffer.remaining() > 0L || this.outputBuffers[index].hasRemaining();
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return equal;
        } else {
            if (other instanceof ByteBufferChain) {
                ByteBufferChain chain = (ByteBufferChain) other;
                MediaSourceUtil otherProcessors = chain.processors;
                MediaSourceUtil ownProcessors = this.processors;
                if (otherProcessors.size() != ownProcessors.size()) {
                    return false;
                }

                for (int index = 0; index < ownProcessors.size(); ++index) {
                    // Processors are compared by reference, not with equals.
                    if (ownProcessors.get(index) != otherProcessors.get(index)) {
                        return false;
                    }
                }
            } else {
                equal = false;
            }

            return equal;
        }
    }

    @Override
    public final int hashCode() {
        // Derived only from the processor list, just as equals ignores the active list and the
        // buffers.
        return this.processors.hashCode();
    }

}
