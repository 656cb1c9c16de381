/*
 * Renderer that reads timed samples from its source and passes usable ones to a listener. render
 * keeps reading until l() returns true, a read gives anything but -4, a buffer carries flag 4, or
 * lastTimestamp reaches 100 ms past the position; a 16-byte payload is parsed into three floats
 * before the listener's a() is called. The listener arrives through handleMessage with type 8, and
 * onDisabled and onPositionReset both tell it to reset. lastTimestamp, shared by render and
 * onPositionReset, records the time of the last sample read.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CameraMotionRenderer extends BaseRenderer {
    public final DecoderInputBuffer inputBuffer;
    public final ByteReader reader;
    public long lastTimestamp;
    public CameraMotionListener listener;

    public CameraMotionRenderer() {
        super(6);
        // One reusable buffer, cleared before every read in the loop.
        this.inputBuffer = new DecoderInputBuffer(1);
        this.reader = new ByteReader();
    }

    @Override
    public final void handleMessage(final int n, final Object o) {
        // Only message type 8 is handled; other types are ignored, and a non-listener object here
        // throws ClassCastException.
        if (n == 8) {
            this.listener = (CameraMotionListener)o;
        }
    }

    @Override
    public final void render(final long position, final long n) {
        // Read samples while they are no more than 100 ms ahead of the position.
        while (!this.l() && this.lastTimestamp < 100000L + position) {
            final DecoderInputBuffer inputBuffer = this.inputBuffer;
            inputBuffer.clear();
            final TypedHolder2 formatHolder = this.formatHolder;
            formatHolder.clear3();
            // Any result other than -4 ends this render call without advancing lastTimestamp.
            if (this.readSource(formatHolder, inputBuffer, 0) != -4) {
                return;
            }
            // A buffer with flag 4 set ends the call; lastTimestamp keeps its previous value.
            if (inputBuffer.getFlag(4)) {
                return;
            }
            // lastTimestamp advances before any skip, so even samples that are not passed on move
            // the loop forward; b marks samples earlier than l.
            final boolean b = (this.lastTimestamp = inputBuffer.timeUs) < this.l;
            if (this.listener == null) {
                continue;
            }
            if (b) {
                continue;
            }
            inputBuffer.flip();
            final ByteBuffer data = inputBuffer.data;
            final String tag = TimeUtil.TAG;
            float[] parseMetadata;
            // Only a payload of exactly 16 bytes is parsed; any other size is skipped.
            if (data.remaining() != 16) {
                parseMetadata = null;
            }
            else {
                final byte[] array = data.array();
                final int limit = data.limit();
                final ByteReader reader = this.reader;
                reader.reset(array, limit);
                // Skips 4 bytes past the array offset, leaving 12 bytes for three 4-byte floats:
                // 16 = 4 + 3 × 4.
                reader.setPosition(data.arrayOffset() + 4);
                parseMetadata = new float[3];
                for (int i = 0; i < 3; ++i) {
                    // Each little-endian int's bits are reinterpreted as a float, not converted
                    // numerically.
                    parseMetadata[i] = Float.intBitsToFloat(reader.readLittleEndianInt());
                }
            }
            if (parseMetadata == null) {
                continue;
            }
            this.listener.a();
        }
    }

    @Override
    public final void onDisabled() {
        // Read into a local once, so the null check and the call see the same listener.
        final CameraMotionListener listener = this.listener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(final long n, final boolean b) {
        // Long.MIN_VALUE lies below any position, so the next render's loop test passes
        // immediately.
        this.lastTimestamp = Long.MIN_VALUE;
        final CameraMotionListener listener = this.listener;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }
}
