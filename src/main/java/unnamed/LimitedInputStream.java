package unnamed;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

/**
 * Wraps a byte array stream so that at most maxBytes can be read or skipped. remaining counts down
 * with every successful read or skip, and reads return -1 once it reaches zero even when the
 * underlying stream still has data.
 */
public final class LimitedInputStream extends FilterInputStream {
    public int remaining;

    public LimitedInputStream(ByteArrayInputStream inputStream, int maxBytes) {
        super(inputStream);
        this.remaining = maxBytes;
    }

    @Override
    public final int available() throws IOException {
        // Never reports more bytes than the remaining budget.
        return Math.min(super.available(), this.remaining);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        // Caps the request at the budget; for example, with remaining 5 and len 10 it asks for 5.
        // A -1 result leaves remaining unchanged.
        int readLen = super.read(b, off, Math.min(len, this.remaining));
        if (readLen >= 0) {
            this.remaining -= readLen;
        }
        return readLen;
    }

    @Override
    public final long skip(long n) throws IOException {
        // Skips are capped the same way and also count against the budget.
        long skipped = super.skip(Math.min(n, this.remaining));
        if (skipped >= 0) {
            this.remaining -= skipped;
        }
        return skipped;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        int read = super.read();
        if (read >= 0) {
            this.remaining--;
        }
        return read;
    }
}
