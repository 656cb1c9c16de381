/*
 * Decodes queued input buffers into timeline output by running their bytes through a shared
 * TimelineParser, while the owa base class holds two input and two output buffer slots. f and g
 * create the buffers, i does the per-buffer work, and h wraps an unexpected throwable in a
 * DecodeException. A call to i with reset set makes the parser start fresh before it parses.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferDecoder extends owa implements DecoderInterface {
    public final TimelineParser parser;

    public BufferDecoder(TimelineParser parser) {
        super(new InputBuffer[2], new OutputBuffer[2]);
        ec2[] inputs = this.e;
        int freeSlots = this.g;
        // The freeSlots == inputs.length test runs first; after it, the loop calls h(1024) on each
        // of the two input slots.
        fx1.B(freeSlots == inputs.length);

        int length = inputs.length;
        int i = 0;
        while (i < length) {
            ec2 variable;
            variable = inputs[i];
            variable.h(1024);
            i += 1;
        }

        this.parser = parser;
    }

    @Override
    public final void b(long timeUs) {
        // intentionally empty
    }

    @Override
    public final ec2 f() {
        return new InputBuffer(1);
    }

    @Override
    public final fc2 g() {
        return new OutputBuffer(this);
    }

    @Override
    public final cc2 h(Throwable error) {
        return new DecodeException("Unexpected decode error", error);
    }

    @Override
    public final cc2 i(ec2 inputBuffer, fc2 out, boolean reset) {
        InputBuffer input = (InputBuffer) inputBuffer;
        OutputBuffer output = (OutputBuffer) out;

        try {
            if (false) {
                throw (DecodeException) null;
            }
            ByteBuffer raw = input.data;
            raw.getClass();

            byte[] array = raw.array();
            // Only the bytes up to limit() are parsed, starting at index 0 of the backing array.
            int size = raw.limit();

            TimelineParser parser = this.parser;
            if (reset) {
                parser.reset();
            }

            rbb timeline = parser.parse(array, 0, size);
            long position = input.startTimeUs;
            long duration = input.endTimeUs;

            output.startTimeUs = position;
            output.timeline = timeline;

            long endTime;
            // An end time of Long.MAX_VALUE is replaced by the start time. For example, input
            // spanning 5000 to MAX_VALUE produces output spanning 5000 to 5000.
            if (duration == Long.MAX_VALUE) {
                endTime = position;
            } else {
                endTime = duration;
            }
            output.endTimeUs = endTime;

            output.skipped = false;
            // A null return means success; a DecodeException is handed back as the return value
            // rather than thrown.
            return null;
        } catch (DecodeException failure) {
            cc2 ex = failure;
            return ex;
        }
    }
}
