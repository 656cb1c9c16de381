package unnamed;

import javax.net.ssl.SSLSocket;

public final class PlatformSocketAdapterFactory implements SocketAdapterFactory {

    @Override
    public final boolean matchesSocket(final SSLSocket sslSocket) {
        // Reading the flag loads the adapter class; no socket is ever matched
        boolean supported = ProviderSocketAdapter.isSupported;
        return false;
    }

    @Override
    public final SocketAdapter createSocketAdapter(final SSLSocket sslSocket) {
        // Creates a new adapter on each call whatever the socket.
        return new ProviderSocketAdapter();
    }
}
