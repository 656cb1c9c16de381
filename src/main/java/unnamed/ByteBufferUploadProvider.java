/*
 * Feeds a single in-memory ByteBuffer to a Cronet upload as the request body. Each read copies as
 * much as the sink buffer can hold, and rewind restarts from position 0.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
    public final ByteBuffer mBuffer;

    public ByteBufferUploadProvider(ByteBuffer byteBuffer) {
        this.mBuffer = byteBuffer;
    }

    @Override
    public final long getLength() {
        // The reported length is the limit, which equals the body size when reading starts from
        // position 0, the position rewind sets.
        return this.mBuffer.limit();
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) {
        if (!byteBuffer.hasRemaining()) {
            ErrorReporter.stateError("Cronet passed a buffer with no bytes remaining");
            return;
        }
        ByteBuffer byteBuffer2 = this.mBuffer;
        if (byteBuffer.remaining() >= byteBuffer2.remaining()) {
            byteBuffer.put(byteBuffer2);
        } else {
            // When the sink has less room, the limit is lowered temporarily so put copies exactly
            // the sink's remaining bytes, then it is restored; e.g. position 0, limit 100 and room
            // 30 copy bytes 0 to 29 and leave position 30.
            int limit = byteBuffer2.limit();
            byteBuffer2.limit(byteBuffer.remaining() + byteBuffer2.position());
            byteBuffer.put(byteBuffer2);
            byteBuffer2.limit(limit);
        }
        // The final-chunk flag is false, the value Cronet requires for non-chunked uploads.
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) {
        this.mBuffer.position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
