/*
 * Wraps a response body so that its bytes are read through a CatchingSource built with a reference
 * to this wrapper. Content type, length and close are forwarded unchanged to the delegate. Only
 * reading goes through the new buffered source.
 */
package unnamed;

import java.io.IOException;

public final class BufferedResponseBody extends ResponseBody2 {

    public final BufferedSourceImpl bufferedSource;
    public final ResponseBody2 delegate;

    public IOException pendingException;

    public BufferedResponseBody(ResponseBody2 delegate) {
        this.delegate = delegate;

        // The delegate's source is obtained once, here, and wrapped; later reads never call
        // delegate.source() again.
        CatchingSource source = new CatchingSource(this, delegate.source());
        // The buffered source is built once in the constructor, so every call to source() returns
        // the same buffer and its position.
        this.bufferedSource = new BufferedSourceImpl(source);
    }

    @Override
    public final MediaType2 contentType() {
        return delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final BufferedSource2 source() {
        return bufferedSource;
    }

    @Override
    public final void close() {
        delegate.close();
    }
}
