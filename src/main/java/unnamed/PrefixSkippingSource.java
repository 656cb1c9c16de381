package unnamed;

public final class PrefixSkippingSource extends ForwardingByteSource {
    public static final PackageFragment pattern = DeepLinkRouter.fromHex("0021F904");

    // Bytes read ahead from upstream.
    public final Buffer2 buffer = new Buffer2();

    public PrefixSkippingSource(ByteSource delegate) {
        super(delegate);
    }

    @Override public long read(Buffer2 sink, long byteCount) {
        // Tries to buffer byteCount bytes first; the result is ignored, and only the empty check
        // below decides.
        requireBytes(byteCount);

        if (buffer.size == 0) return byteCount == 0 ? 0 : -1;

        long toRead = 0L;

        while (true) {

            long prefixIndex = -1L;
            // Finds each occurrence of the first pattern byte, then confirms the whole pattern,
            // until no candidate is left.
            do {
                prefixIndex =  buffer.indexOf(pattern.data[0], prefixIndex + 1L, Long.MAX_VALUE);
            } while ( prefixIndex != -1L && (!requireBytes(pattern.data.length) || !buffer.rangeEquals(pattern.size(), prefixIndex, pattern)));

            if (prefixIndex == -1) {
                // No prefix found: read up to the rest of byteCount and return the total, or -1 if nothing was read.
                if (toRead < byteCount) {
                    long l = buffer.read(sink, byteCount - toRead);
                    toRead = toRead + (l < 0 ? 0 : l);
                }

                return toRead == 0 ? -1 : toRead;
            }

            // Prefix found: move the bytes up to and including it to the sink.
            long l = buffer.read(sink, prefixIndex + (long) pattern.data.length);
            toRead = toRead + (l < 0 ? 0 : l);

            // Five bytes after the pattern are needed to inspect the block; if upstream ends early
            // the block is left unchanged.
            if (requireBytes(5L)) {
                // Block with a zero terminator and a delay below 2: copy the first byte and write a delay of 10 instead.
                if (buffer.getByte(4L) == 0 && ((buffer.getByte(2L) & 0xFF) << 8 | buffer.getByte(1L) & 0xFF) < 2) {
                    sink.writeByte(buffer.getByte(0L));
                    // Bytes 1 and 2 form a little-endian value: 0x01, 0x00 gives 1, so it is
                    // rewritten as 0x0A, 0x00, which is 10.
                    sink.writeByte(0x0A);
                    sink.writeByte(0);
                    // Drops the three original bytes that were just replaced; the rest of the
                    // block stays buffered.
                    buffer.skip(3L);
                }
            }
        }
    }

    /**
     * True when at least byteCount bytes are buffered; only the shortfall is read from upstream.
     */
    public final boolean requireBytes(long byteCount) {
        if (buffer.size < byteCount) {
            long missing = byteCount - buffer.size;
            return delegate.read(buffer, missing) == missing;

        }
        else return true;
    }
}
