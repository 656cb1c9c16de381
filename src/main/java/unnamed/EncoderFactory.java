/*
 * Hands out RetrofitClient transports that all share this factory's context and dispatcher, but
 * only for encodings found in the supported set.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements TransportProvider {
    public final Set supportedEncodings;
    public final TransportContext transportContext;
    public final TransportDispatcher dispatcher;

    public EncoderFactory(final Set supportedEncodings, final TransportContext transportContext, final TransportDispatcher dispatcher) {
        this.supportedEncodings = supportedEncodings;
        this.transportContext = transportContext;
        this.dispatcher = dispatcher;
    }

    /**
     * The string and transformer pass through unchanged. An encoding outside supportedEncodings,
     * as judged by contains, raises IllegalArgumentException with the supported set in its
     * message.
     */
    public final RetrofitClient getTransport(final String s, final PayloadEncoding encoding, final PayloadTransformer transformer) {
        if (this.supportedEncodings.contains(encoding)) {
            return new RetrofitClient(this.transportContext, s, encoding, transformer, this.dispatcher);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
    }
}
