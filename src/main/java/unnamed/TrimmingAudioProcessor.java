/*
 * Linear-PCM processor that drops trimStartFrames frames from the stream start and holds back the
 * last trimEndFrames frames in a rolling buffer. bytesTrimmed counts dropped frames, not bytes.
 * New settings take effect at the next flush after configure. At end of stream the held tail is
 * dropped only while a configuration is pending; otherwise getOutput releases it once the stream
 * has ended.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class TrimmingAudioProcessor extends BaseAudioProcessor {
    public int bufferedBytes;
    public long bytesTrimmed;
    public boolean pendingConfigure;
    public int trimEndFrames;
    public int trimStartFrames;
    public int remainingBytesToTrim;
    public byte[] buffer;

    @Override
    public final boolean isEnded() {
        return super.isEnded() && this.bufferedBytes == 0;
    }

    @Override
    public final ByteBuffer getOutput() {
        int i;
        if (super.isEnded() && (i = this.bufferedBytes) > 0) {
            replaceOutputBuffer(i).put(this.buffer, 0, this.bufferedBytes).flip();
            this.bufferedBytes = 0;
        }
        return super.getOutput();
    }

    @Override
    public final void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        // Start trimming consumes up to remainingBytesToTrim bytes of this input by advancing its
        // position. While any bytes remain to trim, nothing is output.
        int min = Math.min(remaining, this.remainingBytesToTrim);
        this.bytesTrimmed += min / this.inputAudioFormat.bytesPerFrame;
        this.remainingBytesToTrim -= min;
        inputBuffer.position(position + min);
        if (this.remainingBytesToTrim > 0) {
            return;
        }
        int remainingAfterTrim = remaining - min;
        // Counts the bytes that can be emitted while still keeping buffer.length bytes held. With
        // a full 400-byte buffer and 1000 new bytes, 1000 are emitted: the 400 held bytes, then
        // the first 600 input bytes. The last 400 input bytes become the new held tail.
        int outputSize = this.bufferedBytes + remainingAfterTrim - this.buffer.length;
        ByteBuffer output = replaceOutputBuffer(outputSize);
        // Clamping covers warm-up. With nothing held, a 400-byte buffer and 100 new bytes,
        // outputSize is -300, so nothing is emitted and all 100 bytes are held.
        int fromBuffer = TimeUtil.constrainValue(outputSize, 0, this.bufferedBytes);
        output.put(this.buffer, 0, fromBuffer);
        int fromInput = TimeUtil.constrainValue(outputSize - fromBuffer, 0, remainingAfterTrim);
        // The limit is narrowed so put copies exactly fromInput bytes, then restored so the
        // remaining bytes can be read into the buffer.
        inputBuffer.limit(inputBuffer.position() + fromInput);
        output.put(inputBuffer);
        inputBuffer.limit(limit);
        int toBuffer = remainingAfterTrim - fromInput;
        this.bufferedBytes -= fromBuffer;
        byte[] bytes = this.buffer;
        // Held bytes that were not emitted move to the front, and the new tail is appended after
        // them.
        System.arraycopy(bytes, fromBuffer, bytes, 0, this.bufferedBytes);
        inputBuffer.get(this.buffer, this.bufferedBytes, toBuffer);
        this.bufferedBytes += toBuffer;
        output.flip();
    }

    @Override
    public final void onFlush() {
        if (this.pendingConfigure) {
            this.pendingConfigure = false;
            // For example, 2 end frames at 4 bytes per frame give an 8-byte buffer; the start-trim
            // counter also restarts here.
            this.buffer = new byte[this.trimEndFrames * this.inputAudioFormat.bytesPerFrame];
            this.remainingBytesToTrim = this.trimStartFrames * this.inputAudioFormat.bytesPerFrame;
        }
        this.bufferedBytes = 0;
    }

    @Override
    public final void onQueueEndOfStream() {
        if (this.pendingConfigure) {
            int i = this.bufferedBytes;
            if (i > 0) {
                this.bytesTrimmed += i / this.inputAudioFormat.bytesPerFrame;
            }
            this.bufferedBytes = 0;
        }
    }

    @Override
    public final void onReset() {
        this.buffer = TimeUtil.EMPTY_BYTES;
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat format) throws UnsupportedInputFormatException {
        // Input that is not linear PCM throws. With both trim counts zero, the method returns
        // NOT_SET instead of the format.
        if (TimeUtil.isEncodingLinearPcm(format.encoding)) {
            this.pendingConfigure = true;
            if (this.trimStartFrames != 0 || this.trimEndFrames != 0) {
                return format;
            }
            return AudioFormat.NOT_SET;
        }
        throw new UnsupportedInputFormatException(format);
    }
}
