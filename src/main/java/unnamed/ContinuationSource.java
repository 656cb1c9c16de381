/*
 * Presents the header block of HTTP/2 CONTINUATION frames as one byte stream. Each read drains
 * what is left of the current frame's payload. When the payload is used up, read skips the padding
 * and then either stops at flag 0x4 or reads the next 9-byte frame header. That next frame must be
 * type 9 on the same stream id, or an IOException is raised. length, padding, flags and streamId
 * carry this state between calls.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A source that reads the header block bytes of HTTP/2 continuation frames, skipping their
 * padding.
 */
public final class ContinuationSource implements ByteInput {
  public final BufferedByteInput source;

  /**
   * Payload bytes left in the current frame; zero makes the next read move on to padding and the
   * next header.
   */
  public int length;
  public int padding;
  public int flags;
  public int streamId;

  public ContinuationSource(BufferedByteInput source) {
    this.source = source;
  }

  @Override
  public final long read(Buffer2 sink, long byteCount) {
    try {
      sink.getClass();
      int previousStreamId;
      int currentStreamId;
      do {
        if (length != 0) {
          // Capped at the frame's remaining length so the next frame's header is never handed out
          // as payload.
          long read = source.read(sink, Math.min(byteCount, length));
          if (read == -1) return -1;
          length -= (int) read;
          return read;
        }
        source.skip(padding);
        padding = 0;
        // Flag 0x4 (END_HEADERS) marks the last frame of the block, so the stream ends with -1.
        if ((flags & 4) != 0) {
          return -1;
        }
        previousStreamId = streamId;

        int frameLength = length = Http2Frames.readMedium(source);
        int type = source.readByte() & 0xff;
        flags = source.readByte() & 0xff;
        Logger logger = Http2FrameReader.logger;
        if (logger.isLoggable(Level.FINE)) {
          ByteSequence prefix = FrameFormatter.PREFIX;
          logger.fine(FrameFormatter.formatHeader(true, streamId, frameLength, type, flags));
        }
        // The mask drops the reserved high bit, leaving the 31-bit stream id.
        currentStreamId = streamId = source.readInt() & Integer.MAX_VALUE;
        if (type != 9) throw new IOException(type + " != TYPE_CONTINUATION");
      } while (currentStreamId == previousStreamId);
      ComponentDispatcher.throwIo("TYPE_CONTINUATION streamId changed");
      return 0L;
    } catch (Throwable thrown) {
      // IOExceptions from the header checks are rethrown unchanged even though read declares no
      // checked exceptions.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final Poolable timeout() {
    return source.source.timeout();
  }

  /**
   * Does nothing, so the underlying source stays open.
   */
  @Override
  public final void close() {
  }

  /** Rethrows the given throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
